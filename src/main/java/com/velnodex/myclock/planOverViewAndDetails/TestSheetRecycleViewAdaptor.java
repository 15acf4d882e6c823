/*
 * Shows a course's test sheets as fixed-size cards in a RecyclerView and filters them by title.
 * testSheets is the displayed list, and allTestSheets is a full copy that the filter searches.
 * Filtering, deletion and notifyChangeTestSheet all rewrite the displayed list and then call
 * notifyDataSetChanged. Each card opens TestActivity on click and offers edit or delete on long
 * press, while updateHintVisibility keeps the empty-list hint in step.
 */
package com.velnodex.myclock.planOverViewAndDetails;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hanks.htextview.base.DisplayUtils;
import com.velnodex.myclock.Database.AllTestSheets;
import com.velnodex.myclock.Database.Plan;
import com.velnodex.myclock.Dialogs.MyDialog;
import com.velnodex.myclock.Dialogs.PopUpMenu;
import com.velnodex.myclock.Dialogs.QuestionDialog;
import com.velnodex.myclock.PlanDetailsActivity;
import com.velnodex.myclock.R;
import com.velnodex.myclock.TestSheet.TestActivity;
import com.velnodex.myclock.TestSheet.TestSheet;
import com.velnodex.myclock.Utils.Utils;

import java.util.ArrayList;

public class TestSheetRecycleViewAdaptor extends RecyclerView.Adapter<TestSheetRecycleViewAdaptor.ViewHolder>
implements Filterable {

    private PlanDetailsActivity context;
    private ArrayList<TestSheet> testSheets;
    /**
     * Deletions must remove a sheet from both this copy and testSheets, or it would come back on
     * the next filter.
     */
    private ArrayList<TestSheet> allTestSheets;
    float unit;
    private Plan plan;
    int[] colors;

    public TestSheetRecycleViewAdaptor(PlanDetailsActivity context, ArrayList<TestSheet> testSheets, Plan plan,
                                       int[] colors) {
        this.context = context;
        this.testSheets = testSheets;
        this.colors = colors;
        allTestSheets = new ArrayList<>( testSheets );
        // Using the smaller screen side keeps card sizes the same in portrait and landscape.
        unit = Math.min(DisplayUtils.getScreenHeight(), DisplayUtils.getScreenWidth());
        this.plan = plan;
        updateHintVisibility();
    }

    @Override
    public Filter getFilter() {
        return TestSheetFilter;
    }

    /**
     * Matches titles as a case-insensitive substring of the trimmed pattern, and a null or empty
     * constraint restores every sheet. Android runs performFiltering off the UI thread and
     * publishResults on it.
     */
    private Filter TestSheetFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            ArrayList<TestSheet> filteredTestSheet = new ArrayList<>();
            if (constraint == null || constraint.length() == 0)
            {
                filteredTestSheet.addAll( allTestSheets );
            }
            else
            {
                String filterPattern = constraint.toString().toLowerCase().trim();
                for(TestSheet TestSheet: allTestSheets) {
                    if (TestSheet.getTitle().toLowerCase().contains(filterPattern))
                    {
                        filteredTestSheet.add(TestSheet);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredTestSheet;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The list is refilled in place, so the list passed to the constructor changes too
            // until notifyChangeTestSheet replaces the reference.
            testSheets.clear();
            testSheets.addAll( (ArrayList<TestSheet>) results.values );
            notifyDataSetChanged();
        }
    };

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.test_sheet_view, null);

        View testSheetView = view.findViewById(R.id.testSheetView);
        // With unit 1080 px the card is 378 px wide (35 %) and 453 px high (1.2 times that,
        // truncated), and the outer view adds 15 dp and 10 dp to those sizes.
        int width = (int) ((35 * unit) / 100);
        int height = (int) (width * 1.2F);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);

        testSheetView.setLayoutParams(params);
        view.findViewById(R.id.vi_top_test_sheet_color).setBackgroundColor(colors[0]);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                width + Utils.dp2px(context, 15),
                height + Utils.dp2px(context, 10)
                );
        layoutParams.gravity = Gravity.CENTER;
        params.gravity = Gravity.CENTER;

        view.setLayoutParams(layoutParams);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return testSheets.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView testCounts, title;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_test_sheet_tittle);
            testCounts = itemView.findViewById(R.id.tv_test_sheet_size);
        }

        public void onBind(int i)
        {
            title.setText(testSheets.get(i).getTitle());
            testCounts.setText(testSheets.get(i).getSize() +
                    " "+ context.getString(R.string.d_test));
            TestSheet sheet = testSheets.get(i);

            itemView.setOnLongClickListener(v -> {
                PopUpMenu.showPopup(context, itemView, item -> {
                    if ((item.getItemId() == R.id.mn_edit)) {
                        MyDialog.showTestSheetDialog(context, b -> {
                            if (b) {
                                notifyChangeTestSheet();
                            }
                        }, sheet, null, context.getColors()[0]);

                    }
                    else if(item.getItemId() == R.id.mn_remove)
                    {
                        QuestionDialog dialog = new QuestionDialog(context, context.getColors()[0]);
                        dialog.
                                setImportantOption(0).
                                setQuestion(context.getString(R.string.deleteThisTestSheet)).
                                setOptions(0).
                                setOnOptionSelectListener((option, dialog1, isChecked) -> {
                                    if (option == 0)
                                    {
                                        // The sheet is removed from both lists and from storage by
                                        // id, and the hint is refreshed in case the last sheet is
                                        // gone.
                                        allTestSheets.remove(sheet);
                                        testSheets.remove(sheet);
                                        AllTestSheets.removeByID(sheet.getSelf_ID());
                                        updateHintVisibility();
                                        notifyDataSetChanged();
                                    }
                                    dialog1.dismiss();
                                }).
                                show();
                    }

                    return false;
                });
                return true;
            });

            itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, TestActivity.class);
                intent.putExtra("testSheet", sheet.getSelf_ID());
                intent.putExtra("planID", plan.getSelf_ID());
                context.startTestActivityForResult(intent);
                // stopService is called on the activity right after TestActivity is started.
                context.stopService();
            });

        }
    }

    /**
     * Both lists are reloaded from the plan's course, so any active filter is dropped and every
     * sheet shows again.
     */
    public void notifyChangeTestSheet()
    {
        testSheets = plan.getCourse().getTestSheets();
        allTestSheets = new ArrayList<>( testSheets );
        updateHintVisibility();
        notifyDataSetChanged();
    }

    /**
     * This checks the full list, so a filter that matches nothing leaves the hint hidden.
     */
    public void updateHintVisibility()
    {
        if (allTestSheets.isEmpty()) context.findViewById(R.id.no_testSheet_err).setVisibility(View.VISIBLE);
        else context.findViewById(R.id.no_testSheet_err).setVisibility(View.GONE);
    }
}
