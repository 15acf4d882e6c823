/*
 * Creates and styles the app's dialogs. An instance holds one Dialog made by buildAlertDialog or
 * buildRoundedSheet, and one of these must run before showDialog or getDialog. Static helpers
 * build one-off bottom sheets for adding a checklist item or for creating and editing a test
 * sheet. Each helper reports through OnFinishDialogListener on dismissal, passing whether
 * something was saved. The selected and unselected helpers switch views between two button
 * backgrounds.
 */
package com.velnodex.myclock.Dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.deishelon.roundedbottomsheet.RoundedBottomSheetDialog;
import com.velnodex.myclock.Database.Plan;
import com.velnodex.myclock.Database.Setting;
import com.velnodex.myclock.R;
import com.velnodex.myclock.TestSheet.TestSheet;
import com.velnodex.myclock.Utils.Utils;
import com.velnodex.myclock.Views.MaterialEditText;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class MyDialog {
    /**
     * Null until a build method runs; showDialog dereferences it without a check.
     */
    Dialog dialog;

    public void buildAlertDialog(Context context , View dialogLayout){
        dialog = getAlertDialog(context, dialogLayout);
    }
    public void buildRoundedSheet(Context context , View dialogLayout){
        dialog = getRoundSheetDialog(context, dialogLayout);
    }
    public static Dialog getRoundSheetDialog(Context context,View view){
        Dialog dialog = new RoundedBottomSheetDialog(context);
        dialog.setContentView(view);
        return dialog;
    }
    public static AlertDialog getAlertDialog(Context context,View view){
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setView(view);
        // The custom window animation is applied only when the Setting enables animations;
        // otherwise the default stays.
        if (new Setting(context).isAnimations()) {
            Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
        }
        return dialog;
    }

    public  void showDialog(){
        // The setting is checked again at show time, so a sheet from buildRoundedSheet, which gets
        // no animation when built, also receives it when animations are enabled.
        if (new Setting(dialog.getContext()).isAnimations()) {
            Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
        }
        dialog.show();
    }
    public static void setViewSelected(TextView textView , String text){
        textView.setBackgroundResource(R.drawable.button3);
        textView.setText(text);
    }
    /**
     * Unlike the other overload, this leaves the current text unchanged.
     */
    public static void setViewSelected(TextView textView ){
        textView.setBackgroundResource(R.drawable.button3);
    }
    /**
     * Clears the text as well as swapping the background, so a selected label disappears when
     * unselected.
     */
    public static void setViewUnSelected(TextView textView){
        textView.setBackgroundResource(R.drawable.button4);
        textView.setText("");
    }
    public static void setButtonUnSelected(Button textView){
        textView.setBackgroundResource(R.drawable.button4);
        textView.setText("");
    }
    public Dialog getDialog(){
        return dialog;
    }

    public static void addToChecklistDialog(Activity activity , OnFinishDialogListener listener
            , Plan ExamPlan , int color_id){
        // Becomes true only when an item is saved; an AtomicBoolean lets the lambdas change it,
        // because captured locals must be effectively final.
        final AtomicBoolean flag = new AtomicBoolean(false);
        LinearLayout view = (LinearLayout) activity.getLayoutInflater()
                .inflate(R.layout.add_to_checklist_layout , null);
        EditText editText = view.findViewById(R.id.et_add_to_checklist);
        // Caps the typed title at 50 characters.
        editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(50)});
        Dialog dialog = new RoundedBottomSheetDialog(activity);
        dialog.setContentView(view);
        // Runs on any dismissal, including back press or swipe, so the listener gets false unless
        // the add button saved first.
        dialog.setOnDismissListener(dialog1 -> {
            listener.onFinish(flag.get());
        });
        View button = view.findViewById(R.id.btn_addToChecklist);
        button.setBackground(Utils.setTint(activity, R.drawable.button3_colorize ,color_id));
        button.setOnClickListener(v ->{
            // Only empty text is rejected; whitespace-only text passes because nothing is trimmed.
            if (!editText.getText().toString().isEmpty()) {
                flag.set(true);
                ExamPlan.addToCheckLists(editText.getText().toString());
                // The flag is set before dismiss so the dismiss listener reports true.
                dialog.dismiss();
            }else{
                MaterialEditText.focusAndAttention(editText);
                Toast.makeText(activity , "عنوان رو وارد نکردی" , 0, 2).show();
            }
        });
        dialog.show();
    }
    public static void showTestSheetDialog(Activity activity , OnFinishDialogListener listener
            ,TestSheet testSheet , Plan plan ,int colorId){
        AtomicBoolean flag = new AtomicBoolean(false);
        // A non-null testSheet means edit mode: the size field is filled and locked, and only the
        // title can change.
        boolean isEdit =(testSheet != null);
        LinearLayout dialogView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.test_sheet_setts_dialog , null);
        Dialog dialog = new RoundedBottomSheetDialog(activity);
        dialog.setContentView(dialogView);
        dialog.setOnDismissListener(d ->{
            listener.onFinish(flag.get());
        });
        EditText editTextSize = dialogView.findViewById(R.id.et_test_sheet_size);
        EditText editTextTitle = dialogView.findViewById(R.id.et_test_sheet_tittle);
        if (isEdit){
            editTextTitle.setText(testSheet.getTitle());
            editTextSize.setEnabled(false);
            editTextSize.setText(testSheet.getTitle());
            editTextSize.setText(testSheet.getSize()+"");
        }
        View addTestSheetBtn = dialogView.findViewById(R.id.btn_test_sheet_confirm);
        addTestSheetBtn.setBackground(Utils.setTint(activity , R.drawable.button3_colorize ,colorId));
        addTestSheetBtn.setOnClickListener(v->{
            // Both fields must be filled before the size is parsed and range-checked.
            if (!editTextTitle.getText().toString().equals("") && !editTextSize.getText().toString().equals("")){
                int size = Integer.parseInt(editTextSize.getText().toString());
                // The size must lie between MIN_COUNT_OF_TESTS and MAX_COUNT_OF_TESTS inclusive;
                // in edit mode the locked, prefilled size is reparsed and checked too.
                if (size>=TestSheet.MIN_COUNT_OF_TESTS){
                    if (size<=TestSheet.MAX_COUNT_OF_TESTS){
                        if(isEdit){
                            testSheet.setTitle(editTextTitle.getText().toString());
                        }else{
                            // The new sheet is appended to the plan's course; plan is read only on
                            // this create path.
                            TestSheet newTestSheet = new TestSheet(editTextTitle.getText().toString(), size);
                            plan.getCourse().addTestSheet(newTestSheet);
                        }
                        // Set before dismissing so the listener sees true for both edit and
                        // create.
                        flag.set(true);
                        dialog.dismiss();
                    }else{
                        Toast.makeText(activity , "تعداد تست\u200c ها نمی\u200cتواند بیشتر از "+TestSheet.MAX_COUNT_OF_TESTS+" باشد " , 0, 2).show();
                        MaterialEditText.focusAndAttention(editTextSize);
                    }
                }else{
                    Toast.makeText(activity , "تعداد تست\u200c ها نمی\u200cتواند کمتر از "+TestSheet.MIN_COUNT_OF_TESTS+" باشد " , 0, 2).show();
                    MaterialEditText.focusAndAttention(editTextSize);
                }
            }else{
                // When both fields are empty, the title message is shown first.
                if (editTextTitle.getText().toString().equals("")){
                    Toast.makeText(activity , "عنوان پاسخنامه\u200c رو وارد نکردی" , 0, 2).show();
                    MaterialEditText.focusAndAttention(editTextTitle);
                }else{
                    Toast.makeText(activity , "تعداد تست\u200cها رو وارد نکردی" , 0, 2).show();
                    MaterialEditText.focusAndAttention(editTextSize);
                }
            }
        });
        dialog.show();
    }
}
