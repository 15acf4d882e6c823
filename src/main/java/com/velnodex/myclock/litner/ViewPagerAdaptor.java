/*
 * Pages through groups of flashcards, one page per group, and each page lays its notes out in a
 * grid of two columns, or three in landscape, through a FlashcardRecyclerAdapter. Two parallel
 * lists of groups are kept: noteGroupsFull holds every card, noteGroups holds what the current
 * search text lets through, and groupNames gives each index its name. Typing in the search view
 * stores the text and runs the filter, which rebuilds noteGroups from noteGroupsFull. Adding a
 * card reruns that filter, while removals and favourite changes edit both lists directly and
 * notify only the pages affected. Group 0 collects every card added under another name and group 1
 * holds favourites.
 */
package com.velnodex.myclock.litner;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnodex.myclock.Database.Note;
import com.velnodex.myclock.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

public class ViewPagerAdaptor extends RecyclerView.Adapter<ViewPagerAdaptor.ViewHolder> implements Filterable {
    /**
     * Notes picked while selecting; setSelecting replaces this with an empty set each time it is
     * called.
     */
    HashSet<Note> selectedNotes = new HashSet<>();
    /**
     * Grid position of the card whose first child is clicked once a page first lays out; it is -1
     * until set.
     */
    private int flashcardPos = -1;

    public void setOpenSavedDialog(boolean openSavedDialog, int flashcardPos) {
        this.openSavedDialog = openSavedDialog;
        this.flashcardPos = flashcardPos;
    }

    public boolean isFlipSavedDialog() {
        return flipSavedDialog;
    }

    public void setFlipSavedDialog(boolean flipSavedDialog) {
        this.flipSavedDialog = flipSavedDialog;
    }

    public void setOpeningPos(int flashcardPos) {
        this.flashcardPos = flashcardPos;
    }

    public int getOpeningPos() {
        return flashcardPos;
    }

    /**
     * openSavedDialog is cleared by the layout listener after that listener has fired once.
     */
    private boolean openSavedDialog = false, flipSavedDialog = false;
    String searched = "";
    private Filter flashCardFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // The result keeps one list per group, even an empty one, so its indices still match
            // groupNames and noteGroupsFull.
            CopyOnWriteArrayList<ArrayList<Note>> result = new CopyOnWriteArrayList<>();
            if (constraint == null || constraint.length() == 0) {
                // With no text, the inner lists themselves are reused, so noteGroups and
                // noteGroupsFull then share them.
                result.addAll(noteGroupsFull);
            } else {
                // Matching is a substring test on the title that ignores case: the text " Ve "
                // becomes "ve" and matches both "Verbs" and "Save".
                String filterPattern = constraint.toString().toLowerCase().trim();
                boolean corresponding;
                for (ArrayList<Note> notes : noteGroupsFull) {
                    ArrayList<Note> corresNotes = new ArrayList<>();
                    for (Note note : notes) {
                        corresponding = note.getTitle().toLowerCase().contains(filterPattern);
                        if (corresponding) {
                            corresNotes.add(note);
                        }
                    }
                    result.add(corresNotes);
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = result;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Page contents are replaced in place, and then every page is redrawn.
            noteGroups.clear();
            noteGroups.addAll((CopyOnWriteArrayList<ArrayList<Note>>) results.values);
            notifyDataSetChanged();
        }
    };
    private boolean selecting;
    private LitnerBoxActivity context;
    /**
     * Holds the adapter of the page that was bound most recently; each bind overwrites it.
     */
    FlashcardRecyclerAdapter flashcardRecyclerAdapter;
    ArrayList<String> groupNames = new ArrayList<>();
    CopyOnWriteArrayList<ArrayList<Note>> noteGroups = new CopyOnWriteArrayList<>();
    CopyOnWriteArrayList<ArrayList<Note>> noteGroupsFull = new CopyOnWriteArrayList<>();
    GridLayoutManager gridLayoutManager;

    /**
     * Switching mode drops any earlier selection and redraws both the grid bound last and every
     * page.
     */
    public void setSelecting(boolean selecting) {
        this.selecting = selecting;
        if (flashcardRecyclerAdapter != null)
            flashcardRecyclerAdapter.notifyDataSetChanged();
        selectedNotes = new HashSet<>();
        notifyDataSetChanged();
    }

    public boolean isSelecting() {
        return selecting;
    }

    public ViewPagerAdaptor(LitnerBoxActivity context, SearchView searchView) {
        this.context = context;
        if (searchView != null) {
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // The text is kept so that later additions and favourite changes can apply the
                    // same search again.
                    searched = newText;
                    getFilter().filter(newText);
                    return false;
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.litner_view_pager, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(noteGroups.get(position), position);
    }

    @Override
    public int getItemCount() {
        if (noteGroups == null) return 0;
        return noteGroups.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView gridRecyclerView;
        TextView noCardErr;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            gridRecyclerView = itemView.findViewById(R.id.gridRecyclerView);
            // Only holders created while the flag is set get this listener. After the first layout
            // it clicks the first child of the grid item at flashcardPos, clears the flag so later
            // holders skip this step, and removes itself so it runs only once.
            if (openSavedDialog) {
                final ViewTreeObserver observer
                        = gridRecyclerView.getViewTreeObserver();
                observer.addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                ViewGroup v = ((ViewGroup) gridRecyclerView.getLayoutManager().findViewByPosition(flashcardPos));
                                v.getChildAt(0).callOnClick();
                                openSavedDialog = false;
                                gridRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
            }
            // Each holder overwrites the shared gridLayoutManager field with its own manager.
            if (context.getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE) {
                gridLayoutManager = new GridLayoutManager(context, 3);
            } else {
                gridLayoutManager = new GridLayoutManager(context, 2);
            }
            gridRecyclerView.setLayoutManager(gridLayoutManager);
            noCardErr = itemView.findViewById(R.id.errorMessage);
        }

        void bind(ArrayList<Note> notes, int comingPos) {
            // A fresh grid adapter is built on every bind rather than reused, and it is given this
            // adapter and the page position.
            flashcardRecyclerAdapter = new FlashcardRecyclerAdapter(context, ViewPagerAdaptor.this, notes, comingPos);
            final ArrayList<Note> note = notes;
            gridRecyclerView.setAdapter(flashcardRecyclerAdapter);
            // Visibility is reset first because a recycled holder may still show the message left
            // over from an earlier empty page.
            noCardErr.setVisibility(View.GONE);
            if (note.size() == 0) {
                noCardErr.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public Filter getFilter() {
        return flashCardFilter;
    }

    public void addGroupOfCard(String groupName, ArrayList<Note> notes) {
        // The same list object goes into both outer lists, so edits made through one are seen
        // through the other until a search with text replaces the entries in noteGroups.
        groupNames.add(groupName);
        noteGroups.add(notes);
        noteGroupsFull.add(notes);
        notifyDataSetChanged();
    }

    public void addNewCard(Note note, String groupName) {
        // Cards added under the all name skip this step, and every other card also joins group 0.
        // A new name starts a group that holds only this card, while a known name adds the card to
        // that group.
        if (!groupName.equals(context.getString(R.string.all))) {
            noteGroupsFull.get(0).add(note);
        }
        int index = groupNames.indexOf(groupName);
        if (index == -1) {
            ArrayList<Note> tempNotes = new ArrayList<>();
            tempNotes.add(note);
            addGroupOfCard(groupName, tempNotes);
        } else {
            noteGroupsFull.get(index).add(note);
        }
        // Running the filter again with the saved text copies the change into noteGroups and
        // redraws the pages.
        getFilter().filter(searched);
    }

    private void removeFlashCardGroup(int index) {
        groupNames.remove(index);
        noteGroups.remove(index);
        noteGroupsFull.remove(index);
    }

    public void removeCard(Note note, int pos) {
        String courseName = note.getCourse().getName();
        int index = groupNames.indexOf(courseName);
        // Removal is tried in groups 0 and 1 and in the course's group, in both lists; removing
        // from a list that lacks the note leaves that list unchanged.
        noteGroups.get(0).remove(note);
        noteGroups.get(1).remove(note);
        noteGroups.get(index).remove(note);
        noteGroupsFull.get(0).remove(note);
        noteGroupsFull.get(1).remove(note);
        ArrayList<Note> temp = noteGroupsFull.get(index);
        temp.remove(note);
        ArrayList<Integer> changedGroupPosArray = new ArrayList<>();
        changedGroupPosArray.add(0);
        changedGroupPosArray.add(1);
        // The page at pos is left out: pos 1 notifies only page 0, while pos 5 notifies pages 0
        // and 1.
        if (pos < 2) {
            changedGroupPosArray.remove((Integer) pos);
        }
        for (Integer changedGroupPos : changedGroupPosArray) {
            notifyItemChanged(changedGroupPos);
        }
        // Once the course's full group is empty, that index is dropped from the names and from
        // both lists, and its page is removed.
        if (temp.size() == 0) {
            removeFlashCardGroup(index);
            notifyItemRemoved(index);
        }
    }

    public ArrayList<String> getGroupNames() {
        return groupNames;
    }

    public int getGroupSize(int pos) {
        return noteGroups.get(pos).size();
    }

    public void addToFav(Note note, int pos) {
        int[] changedGroups = new int[3];
        changedGroups[0] = 0;
        changedGroups[1] = 1;
        // Pages 0 and 1 and the course's page are redrawn, except the one at pos.
        changedGroups[2] = groupNames.indexOf(note.getCourse().getName());
        noteGroupsFull.get(1).add(note);
        // The card enters the visible favourites only if it is not already there and its title
        // contains the current search text. This check ignores case, like the filter.
        if (!noteGroups.get(1).contains(note)) {
            if (note.getTitle().toLowerCase().contains(searched.toLowerCase().trim())) {
                noteGroups.get(1).add(note);
            }
        }
        // With pos 1 and the course at index 4, pages 0 and 4 are notified.
        for (int changedGroup : changedGroups) {
            if (changedGroup != pos) {
                notifyItemChanged(changedGroup);
            }
        }
    }

    public void removeFromFav(Note note, int pos) {
        int[] changedGroups = new int[3];
        changedGroups[0] = 0;
        changedGroups[1] = 1;
        changedGroups[2] = groupNames.indexOf(note.getCourse().getName());
        // Unlike addToFav, no search check is needed here, because removing a note that is absent
        // does nothing.
        noteGroups.get(1).remove(note);
        noteGroupsFull.get(1).remove(note);
        for (int group : changedGroups) {
            if (group != pos) {
                notifyItemChanged(group);
            }
        }
    }
}
