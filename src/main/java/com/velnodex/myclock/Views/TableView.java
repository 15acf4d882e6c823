/*
 * Builds the Android view trees for a two-column word and meaning table held in a WordsTable. The
 * two public constructors build an editable table. One starts it empty from a settings form's
 * title, size and pronunciation switch; the other fills it from a saved WordsTable. Each cell's
 * text watcher writes edits back into the model at the row index it captured when it was created.
 * The static getViewByWordsTable builds a read-only review view in which each cell can hide its
 * text behind an eye icon. Single taps and an overflow menu flip words and meanings there, keeping
 * the table's visibility flags and hidden counts in step. When pronunciation is on, an extra
 * speaker column reads a row's word aloud through a Speakerbox shared by all speakers of that
 * table.
 */
package com.velnodex.myclock.Views;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.mapzen.speakerbox.Speakerbox;
import com.velnodex.myclock.Database.WordsTable;
import com.velnodex.myclock.Dialogs.Toast;
import com.velnodex.myclock.MainActivity;
import com.velnodex.myclock.R;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import io.github.muddz.styleabletoast.StyleableToast;

import java.util.ArrayList;
import java.util.Objects;

import static android.graphics.PorterDuff.Mode.MULTIPLY;
import static com.velnodex.myclock.Utils.Utils.dp2px;

public class TableView {
    /**
     * Tags placed on views so other code can find them; each is one more than the one before, so
     * they run from 100 to 106 and are all distinct.
     */
    public static final int HEADER_VIEW_TAG = 100;
    public static final int FIRST_ROW_VIEW_TAG = HEADER_VIEW_TAG + 1;
    public static final int SPEAKER_VIEW_TAG = FIRST_ROW_VIEW_TAG + 1;
    public static final int EYE_VIEW_TAG = SPEAKER_VIEW_TAG + 1;
    public static final int WORDS_MEANS_VIEW_TAG = EYE_VIEW_TAG + 1;
    public static final int TITTLE_TAG = WORDS_MEANS_VIEW_TAG + 1;
    /**
     * Placed on the overflow menu icon of the review view.
     */
    public static final int VISIBLE_ALL = TITTLE_TAG + 1;

    /**
     * Word and meaning fields in the order they were created. A speaker button looks its word up
     * in wordsEt by the index it captured, so removing or reordering entries would make speakers
     * read the wrong row.
     */
    private ArrayList<EditText> wordsEt = new ArrayList<>();
    private ArrayList<EditText> meansEt = new ArrayList<>();

    /**
     * Model that the editing listeners write into. Listeners read this field when they fire, not
     * when they are made, so assigning a new table later redirects every later edit to it.
     */
    private WordsTable wordsTable = new WordsTable();
    private Context context;
    /**
     * Whether rows get a speaker column and whether words are checked for English. It is set
     * inside the constructors' if conditions and read by the focus listeners each time they fire.
     */
    boolean prn;
    private LinearLayout ll;
    /**
     * Next row index to hand to a word field and to a meaning field. Both start at 0 and rise by
     * one per field, so row i's word and meaning both get index i.
     */
    private int wordIndex = 0, meanIndex = 0;
    /**
     * Created lazily by speak, so a table whose speakers are never tapped never builds one.
     */
    private Speakerbox speakerbox;

    /**
     * Leaves ll null, so getView returns null on an instance made this way.
     */
    private TableView(Context context) {
        this.context = context;
    }

    /**
     * Builds an empty editable table from the settings form passed as scoll. It reads the
     * pronunciation switch, the title field and the row count field from that view, so each of
     * those ids must exist in it. Every row's word and meaning start empty and are appended to
     * wordsTable in row order.
     */
    public TableView(Context context, Application application, int background, LinearLayout scoll, int color) {
        this.context = context;
        TableLayout tableLayout = new TableLayout(context);
        TableRow tableRow_header = new TableRow(context);
        TableRow.LayoutParams lp = new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        //اضافه کردن یک تکست ویو در صورتی که امکانپذیرباشد تا متن و گوینده را در وسط تلفظ و لغت قرار دهد
        if (prn = ((SwitchMaterial) scoll.findViewById(R.id.sw_pronunciation)).isChecked()) {
            tableRow_header.addView(new TextView(context));
        }

        // Stored on the model so getViewByWordsTable and the second constructor can rebuild the
        // speaker column from the table alone.
        wordsTable.setHasPronunciation(prn);

        //اضافه کردن تکست ویو های هدر
        tableRow_header.addView(getHeaderEditText("کلمه", true, 0, background));
        // Both header cells are editable because isWord is true. The word header registered index
        // 0 just above and this one registers index 1; later edits overwrite those headers in the
        // model.
        tableRow_header.addView(getHeaderEditText("معنی", true, 1, background));

        tableRow_header.setGravity(Gravity.CENTER);
        tableRow_header.setLayoutParams(lp);

        TextView tittle_textView = new TextView(context);
        // The title text is copied once here into both the model and the view; later edits to the
        // form field reach neither.
        String tittle = ((EditText) scoll.findViewById(R.id.et_Table_tittle)).getText().toString();
        wordsTable.setTittle(tittle);
        tittle_textView.setText(tittle);
        tittle_textView.setSingleLine(true);
        tittle_textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tittle_textView.setTypeface(ResourcesCompat.getFont(context, R.font.vazir));
        tittle_textView.setGravity(Gravity.CENTER);
        tittle_textView.setTextColor(background);
        tittle_textView.setPadding(0, 0, dp2px(context, 40), 0);
        tittle_textView.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        // HEADER_VIEW_TAG marks the title view here, not the header row.
        tittle_textView.setTag(HEADER_VIEW_TAG);


        tableLayout.setGravity(Gravity.CENTER);


        // Root returned by getView, with the title stacked above the table.
        ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ll.setGravity(Gravity.CENTER);

        //اضافه کردن قسمت های ابتدایی به جدول
        tableLayout.addView(tableRow_header);
        ll.addView(tittle_textView);
        ll.addView(tableLayout);

        // Integer.parseInt throws NumberFormatException if the size field is empty or not a plain
        // integer. Zero or a negative number builds the header but no rows.
        int tableSize = Integer.parseInt(((EditText) scoll.findViewById(R.id.et_table_size)).getText().toString());

        //ساخت سطر های نگارش داده شده توسط کاربر
        for (int i = 0; i < tableSize; i++) {
            TableRow tableRow = new TableRow(context);

            //اضافه دکمه گوینده در صورت وجود تلفظ
            if (prn) tableRow.addView(getSpeakerImageView(color, application));
            // The speaker is added before the word field because getSpeakerImageView captures
            // wordIndex, which getEditText(true) then increments. For the first row the speaker
            // captures 0, the word field takes index 0, and wordIndex becomes 1. Swapping the two
            // calls would point each speaker at the following row's field and the last one past
            // the end of wordsEt.
            tableRow.addView(getEditText(true));
            tableRow.addView(getEditText(false));
            tableRow.setGravity(Gravity.CENTER);
            tableRow.setLayoutParams(lp);
            tableLayout.addView(tableRow);
        }

        // The tag lets code that holds only the view get back the model it edits.
        ll.setTag(wordsTable);
    }

    /**
     * کنستراکتور دوم برای ساخت جداول به صورت فانکشنال
     * جدول های قبلی یا انتخابی برای نمایش به عنوان ذخیره شده در حافظه توسط شی جدول پاس داده شود
     */
    public TableView(WordsTable wordsTable, Application application, Context context, int background, int color) {
        this.context = context;

        // ساخت صفحه دیت ویو جدول و سطر هدر
        TableLayout tableLayout = new TableLayout(context);
        TableRow tableRow_header = new TableRow(context);
        TableRow.LayoutParams lp = new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        //اضافه کردن یک تکست ویو در صورتی که امکانپذیرباشد تا متن و گوینده را در وسط تلفظ و لغت قرار دهد
        if (prn = wordsTable.hasPronunciation()) {
            tableRow_header.addView(new TextView(context));
        }
        //اضافه کردن تکست ویو های هدر
        tableRow_header.addView(getHeaderEditText(wordsTable.getHeaders(0), true, 0, background));
        tableRow_header.addView(getHeaderEditText(wordsTable.getHeaders(1), true, 1, background));

        tableRow_header.setGravity(Gravity.CENTER);
        tableRow_header.setLayoutParams(lp);

        TextView tittle_textView = new TextView(context);
        tittle_textView.setText(wordsTable.getTittle());
        tittle_textView.setSingleLine(true);
        tittle_textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tittle_textView.setTypeface(ResourcesCompat.getFont(context, R.font.vazir));
        tittle_textView.setGravity(Gravity.CENTER);
        tittle_textView.setTextColor(background);
        tittle_textView.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

        tableLayout.setGravity(Gravity.CENTER);

        ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ll.setGravity(Gravity.CENTER);

        // اضافه کردن قسمت های ابتدایی به جدول
        tableLayout.addView(tableRow_header);
        ll.addView(tittle_textView);
        ll.addView(tableLayout);

        // Rows are filled for indexes 0 to getSize() - 1 from getWord and getMeans.
        int tableSize = wordsTable.getSize();

        //ساخت سطر های از سوی کاربر نگارش داده شده
        for (int i = 0; i < tableSize; i++) {
            TableRow tableRow = new TableRow(context);

            //اضافه دکمه گوینده در صورت وجود تلفظ
            if (prn) tableRow.addView(getSpeakerImageView(color, application));
            // These calls, like the header calls above, also append to this.wordsTable, which is
            // still the fresh table made at field initialisation, not the one passed in.
            tableRow.addView(getEditText(true, wordsTable.getWord(i)));
            tableRow.addView(getEditText(false, wordsTable.getMeans(i)));
            tableRow.setGravity(Gravity.CENTER);
            tableRow.setLayoutParams(lp);
            tableLayout.addView(tableRow);
        }
        // From here the listeners update the passed table at each row's captured index. With a
        // saved 3-row table, typing in the last row's word field calls updateWord(2, ...) on it.
        this.wordsTable = wordsTable;
        ll.setTag(wordsTable);
    }

    /**
     * An empty field for a new row.
     */
    private LinearLayout getEditText(boolean isWord) {
        return getEditText(isWord, "");
    }


    /**
     * Wraps a single-line EditText in a cell-shaped LinearLayout and wires it to wordsTable.
     * isWord picks the word column, where the text is also checked for English when pronunciation
     * is on; otherwise the field goes to the meaning column. Each call appends one entry to the
     * model and one field to the matching list, so calls must come in row order.
     */
    private LinearLayout getEditText(boolean isWord, String defText) {
        EditText editText = new EditText(context);
        editText.setTypeface(ResourcesCompat.getFont(context, R.font.yekan));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dp2px(context, 60));
        lp.setMargins(dp2px(context, 20), 0, dp2px(context, 20), 0);

        LinearLayout ll = new LinearLayout(context);
        ll.setBackground(ContextCompat.getDrawable(context, R.drawable.table_normal_sell));
        editText.setTextColor(context.getResources().getColor(R.color.noteTextColor));
        editText.setLayoutParams(lp);
        editText.setSingleLine();
        editText.setMinWidth(dp2px(context, 100));
        editText.setText(defText);

        ll.addView(editText);

        if (isWord) {
            wordsEt.add(editText);
            wordsTable.addWord(defText);
            // Post-increment: this field keeps the current value and the next word field gets one
            // more, so the n-th word field created updates entry n - 1.
            int main_index = wordIndex++;//هر لغت جدیدی را به عمل ذخیره و ایجاد لایسنر زیر توجه میکند
            // ساخت آب جان در صورتی که به لغات انگلیسی محدود است و لغت واردشده شامل موارد غیر منتظره باشد
            StyleableToast.Builder toast = Toast.makeText(context, "تلفظ فقط برای لغات انگلیسی امکان پذیر است", 0, 1);
            // The toast and the animation are built once per field and reused each time the check
            // fails.
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.attention);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Replaces the whole entry on every change, so the model always holds the
                    // field's full current text.
                    wordsTable.updateWord(main_index, editText.getText().toString());
                }
            });
            // The listener fires both on gaining and on losing focus; the early return limits the
            // check to losing it.
            editText.setOnFocusChangeListener((view1, b) -> {
                if (editText.hasFocus()) return;

                final char[] charArray = editText.getText().toString().toCharArray();
                // An empty word is never flagged.
                if (charArray.length == 0) return;

                // prn is read at the moment focus leaves, not when the field was built.
                if (prn) {
                    // For example, "hello 2" passes. "don't" or a Persian word fails, which shows
                    // the toast and plays the attention animation; the text is kept either way.
                    if (!isWordIsEnglish(charArray)) {
                        toast.show();
                        editText.startAnimation(animation);
                    }
                }
            });
        } else {
            meansEt.add(editText);
            wordsTable.addMean(defText);
            // Same post-increment scheme as the word column, kept in its own counter.
            int main_index = meanIndex++;
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Same full-text update, applied to the meaning at this row.
                    wordsTable.updateMean(main_index, editText.getText().toString());
                }
            });
        }

        return ll;
    }

    //بررسی تک تک حروف لغت واردشده برای اینکه ببیند غیر از حروف ابجد انگلیسی چیزی در متن نیست
    private boolean isWordIsEnglish(char[] charArray) {
        // Stops at the first character that isCharIsEnglish rejects. An empty array returns true,
        // though the focus listener returns before calling this on empty text.
        for (char c : charArray) {
            if (isCharIsEnglish(c)) continue;
            return false;
        }
        return true;
    }

    /**
     * Builds a header cell. With isWord true it is an editable EditText whose text is saved as
     * header index in wordsTable and kept in sync on every edit. With false it is a plain TextView
     * and index is ignored, which lets the review builder pass -1 without touching any model.
     */
    private LinearLayout getHeaderEditText(String text, boolean isWord, int index, int background) {
        TextView editText;
        if (isWord) {
            editText = new EditText(context);
        } else {
            editText = new TextView(context);
        }

        editText.setText(text);

        editText.setTypeface(ResourcesCompat.getFont(context, R.font.vazir));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(dp2px(context, 20), dp2px(context, 5), dp2px(context, 20), dp2px(context, 5));

        LinearLayout ll = new LinearLayout(context);
        // mutate gives this cell its own drawable state, so setColor does not recolor other views
        // built from the same resource. The cast needs the resource to be a GradientDrawable
        // shape.
        GradientDrawable shape = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.table_first_sell).mutate();
        shape.setColor(background);
        ll.setBackground(shape);
        editText.setTextColor(context.getResources().getColor(R.color.white));
        editText.setLayoutParams(lp);
        editText.setGravity(Gravity.CENTER);
        if (isWord) {
            // Registers the starting text so the header exists in the model even if the user never
            // edits it.
            wordsTable.setHeaders(text, index);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    wordsTable.setHeaders(s.toString(), index);
                }
            });
        }

        ll.addView(editText);
        return ll;
    }


    /**
     * Builds a speaker button for the row whose word field will be created next.
     */
    private LinearLayout getSpeakerImageView(int color, Application application) {
        ImageView speaker = new ImageView(context);
        // Snapshot of the next word index. The caller must create this row's word field right
        // after, so that wordsEt.get(index) is that field when the button is clicked.
        int index = wordIndex;
        speaker.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_speacker));
        Drawable background = ContextCompat.getDrawable(context, R.drawable.button2_colorize);
        background.setTint(color);
        speaker.setBackground(background);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp2px(context, 30), dp2px(context, 30));
        lp.setMargins(dp2px(context, 5), 0, dp2px(context, 5), 0);
        speaker.setLayoutParams(lp);
        speaker.setScaleType(ImageView.ScaleType.FIT_XY);
        // Speaks whatever the word field holds at click time.
        speaker.setOnClickListener(view -> speak(application, wordsEt.get(index).getText().toString()));
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.addView(speaker);
        return linearLayout;
    }

    /**
     * One Speakerbox is made on the first call and reused by every speaker of this table.
     */
    private void speak(Application application, String word) {
        if (speakerbox == null) speakerbox = new Speakerbox(application);
        speakerbox.play(word);
    }

    /**
     * Root built by the public constructors and tagged with its WordsTable.
     */
    public LinearLayout getView() {
        return ll;
    }

    //سریع کردن عملیات تغییر ویزبلیتی حذف یک ویو و معرفی ویو دیگر.
    private static void toggleViews(View first, View second) {
        Animation showEye = AnimationUtils.loadAnimation(first.getContext(), R.anim.pop_up_animation);
        first.startAnimation(showEye);
        first.setVisibility(View.VISIBLE);
        second.setVisibility(View.INVISIBLE);
    }

    /**
     * @return HorizontalScrollView Tag is wordsTable
     */
    public static HorizontalScrollView getViewByWordsTable
    (Activity activity, WordsTable wordsTable, int background, int color,
     int first_column_margin, boolean showWords, int scrollMargin) {
        // Each cell is a FrameLayout holding a text view and an eye icon stacked on each other,
        // linked by a chain of tags. The frame's tag is the text view, the text view's tag is the
        // eye, and the eye's tag is the integer D * 2 for a word or D * 2 + 1 for a meaning in row
        // D. The click listener and the menu walk this chain, so changing any of these tags breaks
        // both.
        Drawable eyeEmpty = ContextCompat.getDrawable(activity, R.drawable.ic_visible_colorize);
        Drawable eyeFill = ContextCompat.getDrawable(activity, R.drawable.ic_invisible_colorize);
        eyeEmpty.clearColorFilter();
        eyeFill.clearColorFilter();
        // MULTIPLY tints the icon with color. Every eye ImageView below is given this same
        // eyeEmpty instance.
        eyeEmpty.setColorFilter(color, MULTIPLY);
        eyeFill.setColorFilter(color, MULTIPLY);

        ImageView idMore = new ImageView(activity);
        // استفاده برای تابع فعال/غیر فعال کردن سایر چشم ها وقتی کسی از منو دراپ دان
        idMore.setTag(VISIBLE_ALL);
        // اوانت کلیک مخصوص تعویض چشم ها
        View.OnClickListener eyesClickListener = view -> {
            // Walks the tag chain from the tapped frame. The eye's visibility gives the current
            // state: a visible eye means the text is hidden.
            View constTextWord = (View) view.getTag();
            View constIdEye = (View) constTextWord.getTag();
            // For example, the meaning cell of row 3 has tag 7, which is odd, so cool is false and
            // only the meaning counters change.
            int ID_word_mean = (int) constIdEye.getTag();
            // even eye tags belong to words, odd ones to means
            boolean cool = ID_word_mean % 2 == 0;

            int vis = constIdEye.getVisibility();
            // Records the new state before the views change: a visible eye means the text is about
            // to be shown, so the cell is stored as visible.
            wordsTable.setVisibility(ID_word_mean, vis == View.VISIBLE);
            // Revealing a cell lowers its column's hidden count, and the column becomes
            // all-visible only when that count reaches 0. Hiding a cell raises the count and
            // clears the all-visible flag, which the overflow menu reads to pick its titles.
            if (vis == View.VISIBLE) {
                if (cool) {
                    wordsTable.wordsInvisibleCount--;
                    if (wordsTable.wordsInvisibleCount == 0) wordsTable.isVisibleAllWords = true;
                } else {
                    wordsTable.meansInvisibleCount--;
                    if (wordsTable.meansInvisibleCount == 0) wordsTable.isVisibleAllMeans = true;
                }
                toggleViews(constTextWord, constIdEye);
            } else {
                if (cool) {
                    wordsTable.wordsInvisibleCount++;
                    wordsTable.isVisibleAllWords = false;
                } else {
                    wordsTable.meansInvisibleCount++;
                    wordsTable.isVisibleAllMeans = false;
                }
                toggleViews(constIdEye, constTextWord);
            }
        };


        LinearLayout root_linear = new LinearLayout(activity);
        LinearLayout.LayoutParams wcwcParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams mcmcParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mcmcParams.gravity = Gravity.CENTER;

        root_linear.setLayoutParams(wcwcParams);
        root_linear.setOrientation(LinearLayout.VERTICAL);
        root_linear.setGravity(Gravity.CENTER);

        TextView titleTextView = new TextView(activity);
        titleTextView.setText(wordsTable.getTittle());
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleTextView.setTypeface(ResourcesCompat.getFont(activity, R.font.vazir));
        titleTextView.setTextColor(background);
        titleTextView.setGravity(Gravity.RIGHT);
        // Zero width with weight 1 lets the title fill the row space left beside the 40 dp menu
        // icon.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);

        boolean pronunciation_visibility = wordsTable.hasPronunciation();
        if (pronunciation_visibility) {
            // The 40 dp right margin is added only when a speaker column exists.
            params.setMargins(0, 0, dp2px(activity, 40), 0);
        }
        titleTextView.setLayoutParams(params);

        LinearLayout linearLayout2 = new LinearLayout(activity);
        linearLayout2.setTag(TITTLE_TAG);
        linearLayout2.setOrientation(LinearLayout.HORIZONTAL);

        idMore.setLayoutParams(new LinearLayout.LayoutParams(dp2px(activity, 40), LinearLayout.LayoutParams.MATCH_PARENT));


        linearLayout2.addView(titleTextView);
        linearLayout2.addView(idMore);

        root_linear.addView(linearLayout2);

        TableLayout tableLayout = new TableLayout(activity);
        TableLayout.LayoutParams p = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        p.gravity = Gravity.CENTER;
        tableLayout.setLayoutParams(p);


        TableView tableView = new TableView(activity); // only used to call getHeaderEditText and speak
        TableRow rowLayout_first = new TableRow(activity); // header row
        rowLayout_first.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

        tableLayout.addView(rowLayout_first);

        int speaker_size = dp2px(activity, 30);
        if (pronunciation_visibility) // empty cell above the speaker column
            rowLayout_first.addView(new TextView(activity));

        // isWord false gives plain TextViews and the index -1 goes unused. Building these headers
        // leaves both the passed table and tableView's own table untouched.
        LinearLayout word_linear = tableView.getHeaderEditText(wordsTable.getHeaders(0), false, -1, background);
        word_linear.setTag(FIRST_ROW_VIEW_TAG);
        LinearLayout mean_linear = tableView.getHeaderEditText(wordsTable.getHeaders(1), false, -1, background);
        // Both header cells carry FIRST_ROW_VIEW_TAG.
        mean_linear.setTag(word_linear.getTag());

        rowLayout_first.addView(word_linear);
        rowLayout_first.addView(mean_linear);

        // Frames are stored as word, meaning, word, meaning, and so on, so an even position holds
        // a word cell and an odd one a meaning cell. The menu loops rely on this order.
        final ArrayList<FrameLayout> children = new ArrayList<>();

        for (int D = 0; D < wordsTable.getSize(); D++) {
            FrameLayout frameParant_word = new FrameLayout(activity); // parent of word eye & textView
            FrameLayout frameParant_mean = new FrameLayout(activity); // parent of mean eye & textView
            ImageView eye_wordEye = new ImageView(activity);
            ImageView eye_meanEye = new ImageView(activity);
            TextView word_textview = getTextView(activity, wordsTable.getWord(D));
            //setMinWidth for textWidth when applied text length is less then width of EditText
            int width =
                    activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ?
                            (showWords ? MainActivity.getScreenWidth() * 32 / 100 : MainActivity.getScreenWidth() * 43 / 100)
                            :
                            (showWords ? MainActivity.getScreenWidth() * 25 / 100 : MainActivity.getScreenWidth() * 43 / 100);


            // Minimum cell width as a share of screen width. It is 32% in portrait or 25% in
            // landscape when showWords is true, and 43% otherwise; with a speaker column, half the
            // speaker size is taken off. On a 1080 px wide portrait screen with showWords true,
            // 1080 * 32 / 100 = 345 by integer division, and with a 90 px speaker that becomes 345
            // - 45 = 300.
            width = pronunciation_visibility ? width - (speaker_size / 2) : width;


            word_textview.setMinWidth(width);
            word_textview.setTag(eye_wordEye);
            // Every cell starts with its text hidden and its eye shown. The saved visibility check
            // at the end of the loop reveals the text where needed.
            word_textview.setVisibility(View.INVISIBLE);
            word_textview.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            fParams.setMarginStart(dp2px(activity, 5));
            fParams.setMarginEnd(dp2px(activity, 5));


            word_textview.setLayoutParams(fParams);
            frameParant_word.addView(word_textview);

            TextView mean_textview = getTextView(activity, wordsTable.getMeans(D));
            mean_textview.setTag(eye_meanEye);
            // The meaning cell copies the word cell's visibility and minimum width, and reuses the
            // same LayoutParams object.
            mean_textview.setVisibility(word_textview.getVisibility());
            mean_textview.setMinWidth(word_textview.getMinWidth());
            mean_textview.setLayoutParams(word_textview.getLayoutParams());
            frameParant_mean.addView(mean_textview);

            eye_wordEye.setImageDrawable(eyeEmpty);
            eye_wordEye.setTag(D * 2); // even tag for word column eye
            // The meaning eye reuses the very drawable instance of the word eye.
            eye_meanEye.setImageDrawable(eye_wordEye.getDrawable());
            eye_wordEye.setLayoutParams(mcmcParams);

            eye_meanEye.setTag(D * 2 + 1); // odd tag for mean column eye
            eye_meanEye.setLayoutParams(mcmcParams);

            frameParant_word.addView(eye_wordEye);
            frameParant_word.setTag(word_textview);

            frameParant_mean.addView(eye_meanEye);
            frameParant_mean.setTag(mean_textview);

            // The whole frame takes taps, so tapping either the eye or the text toggles the cell.
            frameParant_word.setOnClickListener(eyesClickListener);
            frameParant_mean.setOnClickListener(eyesClickListener);

            frameParant_word.setBackground(ContextCompat.getDrawable(activity, R.drawable.table_normal_sell));
            frameParant_mean.setBackground(ContextCompat.getDrawable(activity, R.drawable.table_normal_sell));

            TableRow rowLayout = new TableRow(activity);
            if (pronunciation_visibility) { // add speaker
                ImageView speaker = new ImageView(activity);
                speaker.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_speacker));
                Drawable bgSpeaker = ContextCompat.getDrawable(activity, R.drawable.circle_colorize_ripple);
                speaker.setBackground(bgSpeaker);
                speaker.setBackgroundTintList(ColorStateList.valueOf(background));
                ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(speaker_size, speaker_size);
                int padding_speak = dp2px(activity, 5);
                ((LinearLayout.LayoutParams) lp).gravity = Gravity.CENTER;
                ((LinearLayout.LayoutParams) lp).setMargins(padding_speak, 0, padding_speak, 0);
                speaker.setPadding(padding_speak, padding_speak, padding_speak, padding_speak);
                speaker.setLayoutParams(lp);
                speaker.setColorFilter(Color.WHITE);
                LinearLayout linearLayout = new LinearLayout(activity);
                linearLayout.addView(speaker);
                // Copy of D for the lambda. The click reads the word from the table at click time,
                // and tableView lets every row of this view share one Speakerbox.
                final int wordRow = D;
                speaker.setOnClickListener(view -> tableView.speak(activity.getApplication(), wordsTable.getWord(wordRow)));
                speaker.setTag(SPEAKER_VIEW_TAG);

                LinearLayout.LayoutParams layoutParams2 = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearLayout.setLayoutParams(layoutParams2);
                ((LinearLayout.LayoutParams) linearLayout.getLayoutParams()).gravity = Gravity.CENTER;
                rowLayout.addView(linearLayout);
            }
            rowLayout.addView(frameParant_word);
            rowLayout.addView(frameParant_mean);


            tableLayout.addView(rowLayout);
            children.add(frameParant_word);
            children.add(frameParant_mean);

            // Saved visibility per row and column. True reveals the text now; the hidden counts
            // and all-visible flags are left as the table already holds them.
            boolean showWord = wordsTable.getVisibilityWithRowNumber(D, true);
            boolean showMeans = wordsTable.getVisibilityWithRowNumber(D, false);
            if (showWord) {
                toggleViews(word_textview, eye_wordEye);
            }
            if (showMeans) {
                toggleViews(mean_textview, eye_meanEye);
            }


        }

        // idMore | VisibilityAll //
        idMore.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_more));
        idMore.setColorFilter(background);
        // Item 0 toggles every word and item 1 every meaning, in the order getPowerMenu adds them.
        PowerMenu powerMenu = getPowerMenu(activity);

        powerMenu.setOnMenuItemClickListener((position, item) -> {
                    if (position == 0) {
                        // Flips the all-words flag and sets the hidden count to match: 0 when
                        // showing all, or the row count when hiding all, such as 5 for a 5-row
                        // table.
                        boolean isVisibleAllWords = !wordsTable.isVisibleAllWords;
                        wordsTable.wordsInvisibleCount = isVisibleAllWords ? 0 : wordsTable.getSize();
                        wordsTable.isVisibleAllWords = isVisibleAllWords;
                        if (isVisibleAllWords) {
                            // eye_word is the frame's tag, which is the text view, and its own tag
                            // is the eye. Only cells whose text is hidden are toggled, so cells
                            // already shown do not replay the animation.
                            for (int D = 0; D < children.size(); D++) {
                                if (D % 2 == 0) {
                                    FrameLayout word = children.get(D);
                                    View eye_word = (View) word.getTag();
                                    if (eye_word.getVisibility() == View.INVISIBLE) {
                                        toggleViews(eye_word, ((View) eye_word.getTag()));
                                    }
                                }
                            }
                        } else {
                            for (int D = 0; D < children.size(); D++) {
                                if (D % 2 == 0) {
                                    FrameLayout word = children.get(D);
                                    View eye_word = (View) word.getTag();
                                    if (eye_word.getVisibility() == View.VISIBLE) {
                                        toggleViews(((View) eye_word.getTag()), eye_word);
                                    }
                                }
                            }
                        }
                        // Stores the new state for every row of the word column.
                        wordsTable.setAllVisibility(isVisibleAllWords, true);

                    } else {
                        // Same steps for the meaning column, which sits at the odd positions of
                        // children.
                        boolean isVisibleAllMeans = !wordsTable.isVisibleAllMeans;
                        wordsTable.meansInvisibleCount = isVisibleAllMeans ? 0 : wordsTable.getSize();
                        wordsTable.isVisibleAllMeans = isVisibleAllMeans;
                        if (isVisibleAllMeans) {
                            for (int D = 0; D < children.size(); D++) {
                                if (D % 2 != 0) {
                                    FrameLayout mean = children.get(D);
                                    View eye_mean = (View) mean.getTag();
                                    if (eye_mean.getVisibility() == View.INVISIBLE) {
                                        toggleViews(eye_mean, (View) eye_mean.getTag());
                                    }
                                }
                            }
                        } else {
                            for (int D = 0; D < children.size(); D++) {
                                if (D % 2 != 0) {
                                    FrameLayout mean = children.get(D);
                                    View eye_mean = (View) mean.getTag();
                                    if (eye_mean.getVisibility() == View.VISIBLE) {
                                        toggleViews(((View) eye_mean.getTag()), eye_mean);
                                    }
                                }
                            }
                        }
                        wordsTable.setAllVisibility(isVisibleAllMeans, false);
                    }
                    powerMenu.dismiss();

                }
        );
        // Titles are set from the current flags each time the menu opens, so they also reflect
        // taps on single cells. With every word shown, item 0 offers to hide words.
        idMore.setOnClickListener(view -> {
            if (wordsTable.isVisibleAllWords)
                Objects.requireNonNull(
                                powerMenu.getItemList()
                                        .get(0))
                        .setTitle(activity.getString(R.string.hideWords));
            else Objects.requireNonNull(
                            powerMenu.getItemList()
                                    .get(0))
                    .setTitle(activity.getString(R.string.showAllWords));
            if (wordsTable.isVisibleAllMeans)
                Objects.requireNonNull(
                                powerMenu.getItemList()
                                        .get(1))
                        .setTitle(activity.getString(R.string.hideMeans));
            else Objects.requireNonNull(
                            powerMenu.getItemList()
                                    .get(1))
                    .setTitle(activity.getString(R.string.showAllMeans));
            powerMenu.showAsDropDown(idMore);
        });

        tableLayout.setGravity(Gravity.CENTER);


        root_linear.addView(tableLayout);

        HorizontalScrollView scrollView = new HorizontalScrollView(activity);


        FrameLayout.LayoutParams f_root = new FrameLayout.LayoutParams(wcwcParams); // Root of TableView and for apply margin to this form.
        // Copied from f_root before its 3 dp margins are set, so the scroll view gets only the
        // optional start and end margin.
        FrameLayout.LayoutParams f_root_horizontal = new FrameLayout.LayoutParams(f_root); //root of horizontalView and for added itemContain rootView

        f_root.setMargins(0, dp2px(activity, 3), 0, dp2px(activity, 3));
        root_linear.setLayoutParams(f_root);

        if (pronunciation_visibility) {
            // scrollMargin is applied only when a speaker column exists.
            f_root_horizontal.setMarginStart(scrollMargin);
            f_root_horizontal.setMarginEnd(scrollMargin);
        }

        scrollView.setLayoutParams(f_root_horizontal);
        scrollView.addView(root_linear);
        scrollView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        scrollView.setScrollBarSize(0); //در صورتی که لازم باشد که اسکورل باز قابل نمایش باشد مقدار بالای 0 باید لحاظ گردد.
        // Callers get the model back from the returned view's tag.
        scrollView.setTag(wordsTable);
        return scrollView;
    }

    /**
     * Builds a single-line, centered text cell with a transparent background. The first layout
     * params are replaced by lp further down. getViewByWordsTable then replaces both the layout
     * params and the WORDS_MEANS_VIEW_TAG tag with its own.
     */
    private static TextView getTextView(Context context, String textView_text) {
        LinearLayout.LayoutParams STextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp2px(context, 30));
        TextView word_textview = new TextView(context);
        word_textview.setLayoutParams(STextParams);
        word_textview.setText(textView_text);
        word_textview.setTypeface(ResourcesCompat.getFont(context, R.font.vazir));
        word_textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(dp2px(context, 15), dp2px(context, 8), dp2px(context, 15), dp2px(context, 8));
        word_textview.setTextColor(context.getResources().getColor(R.color.DarkLight));
        word_textview.setMinWidth(dp2px(context, 80));
        word_textview.setSingleLine();
        word_textview.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        word_textview.setLayoutParams(lp);
        word_textview.setGravity(Gravity.CENTER);
        word_textview.setTag(WORDS_MEANS_VIEW_TAG);
        return word_textview;
    }

    /**
     * Builds the two-item overflow menu with words first and meanings second. The click handler
     * and the title update both index the items as 0 and 1. The titles set here are overwritten
     * each time the menu opens.
     */
    private static PowerMenu getPowerMenu(Context context) {
        return new PowerMenu.Builder(context)
                .addItem(new PowerMenuItem(context.getString(R.string.showAllWords)))
                .addItem(new PowerMenuItem(context.getString(R.string.showAllMeans)))
                .setAnimation(MenuAnimation.DROP_DOWN)
                .setMenuRadius(10f)
                .setMenuShadow(10f)
                .setTextColor(ContextCompat.getColor(context, R.color.noteTextColor))
                .setTextGravity(Gravity.CENTER)
                .setTextTypeface(Objects.requireNonNull(ResourcesCompat.getFont(context, R.font.vazir)))
                .setMenuColor(Color.WHITE)
                .setBackgroundAlpha(0f)
                .build();
    }

    // this method verifies English characters
    private boolean isCharIsEnglish(char c) {
        // Accepts only ASCII letters, ASCII digits and the space. An accented Latin letter, an
        // apostrophe or a hyphen is rejected, so "co-op" fails the check.
        if (c <= 'z' && c >= 'a') return true; // lowercase character
        if (c >= 'A' && c <= 'Z') return true; // uppercase character
        if (c == ' ') return true; // space between words
        return c >= '0' && c <= '9'; // be Number
    }
}
