/*
 * Binds each Test to a row of the answer sheet list, with four option buttons, a no-answer button,
 * stats text and three stars. Three flags set by the activity control each bind. testIsBegin
 * enables input. detailsVisible shows the stats strip. checkTest switches the option buttons from
 * recording the user's answer to recording a saved answer, and shows the user's answer with a
 * match indicator beside it. Answering a row adds it to the static list read by the clock's
 * average. Listeners write straight into the Test, and most changes rebind rows through
 * notifyDataSetChanged.
 */
package com.velnodex.myclock.TestSheet;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.like.LikeButton;
import com.like.OnLikeListener;
import com.velnodex.myclock.Dialogs.QuestionDialog;
import com.velnodex.myclock.R;

import java.util.ArrayList;

public class TestAdapter extends BaseAdapter {

    /**
     * These three flags are read only in getView, so a change needs a notifyDataSetChanged to
     * reach rows already on screen.
     */
    private boolean detailsVisible = false;
    private boolean testIsBegin = false;
    private boolean checkTest = false;
    private ArrayList<Test> tests;
    TestActivity context;


    public TestAdapter(TestActivity context, ArrayList<Test> tests) {
        this.context = context;
        this.tests = tests;
    }

    @Override
    public int getCount() {
        return tests.size();
    }

    @Override
    public Test getItem(int position) {
        return tests.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            LayoutInflater viewInflater = LayoutInflater.from(context);
            view = viewInflater.inflate(R.layout.test_view, parent, false);
        }
        Test test = tests.get(position);
        int colorIndex;
        // colorIndex becomes -1 when the time guide is off, so the course color is used. It stays
        // 0 when the row has no time or no answer, which keeps the default gray. Otherwise it
        // holds the value from Test.getTestColor, which this method passes to
        // getResources().getColor as a color resource id.
        if(context.isShowTimeGuid() == false){
            colorIndex = -1;
        }
        else if (test.getTime() > 0 && test.getAnswer() != -1)
            colorIndex = test.getTestColor();
        else
            colorIndex = 0;

        // New drawables are loaded on every bind, so tinting one row's checked drawable never
        // changes another row's.
        Drawable checkTestDrawable = ContextCompat.getDrawable(context, R.drawable.checked_test);
        Drawable uncheckBoxDrawable = ContextCompat.getDrawable(context, R.drawable.unchecked_test);
        Drawable uncheckNoAnsDrawable = ContextCompat.getDrawable(context, R.drawable.unchecked_test);


        setTint(checkTestDrawable, R.color.colorPrimaryDark);

        LinearLayout bottomLinear = view.findViewById(R.id.bottomLine);
        // The pop-up animation runs only when the strip changes from hidden to shown. A recycled
        // row that is already visible is left alone, so scrolling does not replay it.
        boolean wasVisible = (bottomLinear.getVisibility() == View.VISIBLE);
        if (detailsVisible && !wasVisible) {
            bottomLinear.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.pop_up_animation);
            bottomLinear.startAnimation(animation);
        } else if (!detailsVisible && wasVisible) {
            bottomLinear.setVisibility(View.GONE);
        }

        TextView testNum = view.findViewById(R.id.numberOfTest);
        String numberOfTest = Integer.toString(tests.get(position).getNumber());
        testNum.setTextColor(Color.GRAY);
        testNum.setText(numberOfTest + " -");


        TextView timeForThisTest = view.findViewById(R.id.timeForThisTest);
        timeForThisTest.setTextColor(Color.GRAY);

        @SuppressLint("CutPasteId")
        TextView yourAnswer = view.findViewById(R.id.yourAnswer);
        yourAnswer.setTextColor(Color.GRAY);
        yourAnswer.setText("--");

        @SuppressLint("CutPasteId")
        ImageView alertLed = view.findViewById(R.id.alertLed);

        timeForThisTest.setText(test.getTimeText());

        // In check mode the checked drawable keeps the primary color so the saved answer stands
        // out regardless of time.
        if (colorIndex != 0) {
            //تغییر رنگ چک باکس زده شده
            if(checkTest)
                setTint(checkTestDrawable,R.color.colorPrimaryDark);
            else
                setTint(checkTestDrawable, colorIndex);
            //تغییر رنگ نوشته های زیر تست
            if(colorIndex == -1)
                timeForThisTest.setTextColor(context.getResources().getColor(R.color.Gray));
            else
                timeForThisTest.setTextColor(context.getResources().getColor(colorIndex));
            //تغییر رنگ عدد تست
            if(colorIndex == -1)
                testNum.setTextColor(context.courseColor1);
            else
                testNum.setTextColor(context.getResources().getColor(colorIndex));
        }

        //چک باکس ها
        ViewGroup checkboxesContainer = view.findViewById(R.id.checkboxesContainer);

        //بی پاسخ
        final Button noAnsCheckBox = (Button) checkboxesContainer.getChildAt(4);
        // The no-answer button is reset first because a recycled view may still look selected from
        // a previous row.
        disableNoAnswerButton(noAnsCheckBox, uncheckNoAnsDrawable);
        if(test.getAnswer() == -2){
            // A row already marked no-answer is counted in the clock's average as soon as it is
            // bound, and contains() keeps it from being added twice.
            if(!TestClock.testInAvg.contains(test))
                TestClock.testInAvg.add(test);
            activeNoAnswer(noAnsCheckBox,checkTestDrawable);
        }


        // The first four children of the container must be LikeButtons and the fifth the no-answer
        // Button. Each LikeButton's tag must be a string "1" to "4", because tags are parsed into
        // answers and used as index minus one.
        final LikeButton[] checkBoxes = new LikeButton[4];

        for (int i = 0; i < 4; i++) {
            checkBoxes[i] = (LikeButton) checkboxesContainer.getChildAt(i);
        }

        disableCheckBoxes(checkBoxes, uncheckBoxDrawable);
        OnLikeListener nomralAnswerListener, checkTestListener;

        nomralAnswerListener = new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (!TestClock.testInAvg.contains(test))
                    TestClock.testInAvg.add(test);
                // A first answer on a row resets its time to zero before the activity is told.
                // Changing an existing answer keeps the time already counted.
                if (test.getAnswer() == -1)
                    test.setTime(0);
                disableNoAnswerButton(noAnsCheckBox, uncheckNoAnsDrawable);
                for (int i = 0; i < 4; i++) {
                    if (checkBoxes[i] != likeButton) {
                        checkBoxes[i].setBackground(uncheckBoxDrawable);
                        checkBoxes[i].setLiked(false);
                    }
                }
                // testIsClicked runs before setAnswer, so the activity still sees the previous
                // answer value during that call.
                context.testIsClicked(test);
                likeButton.setBackground(checkTestDrawable);
                int pickedTestColor = test.getTestColor();
                testNum.setTextColor(context.getResources().getColor(pickedTestColor));
                test.setAnswer(Integer.parseInt((String) likeButton.getTag()));
            }
            @Override
            public void unLiked(LikeButton likeButton) {
                // Unliking the chosen option records -2, the same value as the no-answer button,
                // rather than going back to -1.
                test.setAnswer(-2);
                likeButton.setBackground(uncheckBoxDrawable);
                context.testIsClicked(test);
            }
        };

        checkTestListener = new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // A different saved answer already exists, so the change needs confirmation.
                // Picking the same option again, or saving the first one, takes the direct branch.
                if ((test.getSavedAnswer() != -1) && test.getSavedAnswer() != Integer.parseInt((String) likeButton.getTag())) {

                    QuestionDialog.OnOptionSelectListener optionSelectListener = (pos, dialog, longClick) -> {
                        dialog.dismiss();
                        switch (pos) {
                            // Changing the saved answer clears the correct and wrong counters,
                            // since they were counted against the old one.
                            case 0:
                                test.resetCorrectVSWrong();
                                test.setSavedAnswer(Integer.parseInt((String) likeButton.getTag()));
                                TestAdapter.this.notifyDataSetChanged();
                                break;
                            // Cancel clears the other buttons and rebinds. Because getView
                            // re-lights the option from the saved answer, the previous saved
                            // choice shows again.
                            case 1:
                                dialog.dismiss();
                                disableNoAnswerButton(noAnsCheckBox, uncheckNoAnsDrawable);
                                for (int i = 0; i < 4; i++) {
                                    if (checkBoxes[i] != likeButton) {
                                        checkBoxes[i].setBackground(uncheckBoxDrawable);
                                        checkBoxes[i].setLiked(false);
                                    }
                                }
                                TestAdapter.this.notifyDataSetChanged();


                            default:
                                return;
                        }
                    };

                    new QuestionDialog(TestAdapter.this.context, context.getResources().getColor(R.color.colorPrimary))
                            .setQuestion(TestAdapter.this.context.getString(R.string.changeCorrectAnswer))
                            .setOptions(TestAdapter.this.context.getString(R.string.changeAnswer), TestAdapter.this.context.getString(R.string.cancel))
                            .setImportantOption(0)
                            .setOnOptionSelectListener(optionSelectListener)
                            .build()
                            .show();
                } else {
                    disableNoAnswerButton(noAnsCheckBox, uncheckNoAnsDrawable);
                    for (int i = 0; i < 4; i++) {
                        if (checkBoxes[i] != likeButton) {
                            checkBoxes[i].setBackground(uncheckBoxDrawable);
                            checkBoxes[i].setLiked(false);
                        }
                    }
                    likeButton.setBackground(checkTestDrawable);
                    test.setSavedAnswer(Integer.parseInt((String) likeButton.getTag()));
                    TestAdapter.this.notifyDataSetChanged();
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                test.setSavedAnswer(-1);
                likeButton.setBackground(uncheckBoxDrawable);
                TestAdapter.this.notifyDataSetChanged();
            }
        };

        // The no-answer button records -2 and notifies the activity only when the row is not
        // already -2. Every click still clears the four option buttons.
        noAnsCheckBox.setOnClickListener(view1 -> {
            if (test.getAnswer() != -2) {
                Button thisAnsBox = (Button) view1;
                thisAnsBox.setTextColor(Color.WHITE);
                view1.setBackground(checkTestDrawable);
                test.setAnswer(-2);
                context.testIsClicked(test);
            }
            disableCheckBoxes(checkBoxes, uncheckBoxDrawable);
        });

        // Until the test has begun, every answer control in the row is disabled.
        if (testIsBegin) {
            for (int i = 0; i < 4; i++) {
                checkBoxes[i].setEnabled(true);
            }
            noAnsCheckBox.setEnabled(true);
        }
        else {
            for (int i = 0; i < 4; i++) {
                checkBoxes[i].setEnabled(false);
            }
            noAnsCheckBox.setEnabled(false);
        }

        if (checkTest) {
            for (int i = 0; i < 4; i++)
                checkBoxes[i].setOnLikeListener(checkTestListener);
            // The saved answer is stored as 1 to 4, so subtracting 1 gives the button index; for
            // example, saved answer 3 lights checkBoxes[2].
            if (test.getSavedAnswer() != -1) {
                final int correctIndex = test.getSavedAnswer() - 1;
                checkBoxes[correctIndex].setLiked(true);
                checkBoxes[correctIndex].setBackground(checkTestDrawable);
                ViewGroup alertLedContainer = (ViewGroup) alertLed.getParent();
                alertLedContainer.setVisibility(View.VISIBLE);
            }
            noAnsCheckBox.setVisibility(View.GONE);

            int answer = test.getAnswer();
            // The user's answer is shown as a fixed label for -2, or as a label plus the option
            // number for 1 to 4. For -1 the "--" set earlier stays.
            if (answer == -2) {
                yourAnswer.setText("بی پاسخ");
            } else if (answer > 0) {
                yourAnswer.setText("گزینه " + answer);

            }
            alertLed.clearColorFilter();
            // The indicator is green when the user's answer equals the saved answer, uses the
            // primary color when no answer is saved, and turns red when the two differ.
            if (test.getSavedAnswer() == test.getAnswer()) {
                alertLed.setVisibility(View.VISIBLE);
                setTint(alertLed.getBackground(), R.color.color_green);
                alertLed.setColorFilter(context.getResources().getColor(R.color.color_green));
            } else if (test.getSavedAnswer() == -1) {
                alertLed.setVisibility(View.VISIBLE);
                setTint(alertLed.getBackground(), R.color.colorPrimaryDark);
            } else {
                alertLed.setVisibility(View.VISIBLE);
                setTint(alertLed.getBackground(), R.color.red);
            }
            // The activity recomputes its percentage on every bind of a row in check mode.
            context.updatePercent();
        } else {
            for (int i = 0; i < 4; i++) {
                checkBoxes[i].setOnLikeListener(nomralAnswerListener);
            }
            // Only a real option (1 to 4) lights a button here; -1 and -2 leave all four unlit.
            if ((test.getAnswer() != -1) && test.getAnswer() != -2) {
                final int correctIndex = test.getAnswer() - 1;
                checkBoxes[correctIndex].setLiked(true);
                checkBoxes[correctIndex].setBackground(checkTestDrawable);

            }
            noAnsCheckBox.setVisibility(View.VISIBLE);
            // The indicator's container is hidden outside check mode, and shown in check mode only
            // when a saved answer exists.
            ViewGroup alertLedContainer = (ViewGroup) alertLed.getParent();
            alertLedContainer.setVisibility(View.GONE);

        }


        TextView seenTextView = view.findViewById(R.id.seen);
        TextView correctTextView = view.findViewById(R.id.correct);
        TextView wrongTextView = view.findViewById(R.id.wrong);
        seenTextView.setText(Integer.toString(test.getSeenNum()));
        correctTextView.setText(Integer.toString(test.getCorrectNum()));
        wrongTextView.setText(Integer.toString(test.getWrongNum()));

        LinearLayout starsLayout = view.findViewById(R.id.stars);
        final LikeButton[] stars = new LikeButton[3];
        OnLikeListener starListenerTest;
        starListenerTest = new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // Star tags run from 1 to 3. Liking star n lights stars 1 to n and stores n, so
                // liking the third lights all three.
                int whichStar = Integer.parseInt(likeButton.getTag().toString());
                for (int i = 0; i < whichStar; i++) {
                    stars[i].setLiked(true);
                }
                test.setStarNum(whichStar);
                context.updateTestSheet();
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                int whichStar = Integer.parseInt(likeButton.getTag().toString());
                // Unliking the top lit star clears all stars. Unliking a lower one keeps it and
                // turns off those above. For example, with 3 stars, unliking the second leaves 2.
                if (test.getStarNum() == whichStar) {
                    test.setStarNum(0);
                    for (int i = 0; i < 3; i++) {
                        stars[i].setLiked(false);
                    }
                } else {
                    test.setStarNum(whichStar);
                    for (int i = whichStar; i < 3; i++) {
                        stars[i].setLiked(false);
                    }
                    likeButton.setLiked(true);
                }
                context.updateTestSheet();
            }
        };
        for (int i = 0; i < 3; i++) {
            stars[i] = (LikeButton) starsLayout.getChildAt(i);
        }

        // All stars are cleared before the stored count is restored, because a recycled row can
        // carry lit stars from another test.
        for (int i = 0; i < 3; i++) {
            stars[i].setLiked(false);
        }

        for (int i = 0; i < test.getStarNum(); i++)
            stars[i].setLiked(true);

        for (int i = 0; i < 3; i++)
            stars[i].setOnLikeListener(starListenerTest);

        return view;

    }

    /**
     * color is either -1, meaning the activity's course color, or a color resource id. mutate lets
     * the tint apply to this drawable instance alone, not to every drawable loaded from the same
     * resource.
     */
    public void setTint(Drawable drawable, int color) {
        drawable = drawable.mutate();
        if (color == -1)
            drawable.setTint(context.courseColor1);
        else
            drawable.setTint(context.getResources().getColor(color));
    }

    private void disableCheckBoxes(LikeButton[] checkBoxes, Drawable uncheckBoxDrawable) {
        for (int i = 0; i < 4; i++) {
            checkBoxes[i].setLiked(false);
            checkBoxes[i].setBackground(uncheckBoxDrawable);
        }
    }
    private void disableNoAnswerButton(Button noAnsCheckBox, Drawable uncheckNoAnsDrawable) {
        noAnsCheckBox.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
        noAnsCheckBox.setBackground(uncheckNoAnsDrawable);
    }
    private void activeNoAnswer(Button noAnsCheckBox, Drawable checkTestDrawable) {
        noAnsCheckBox.setTextColor(Color.WHITE);
        noAnsCheckBox.setBackground(checkTestDrawable);
    }

    public void setDetailsVisible(boolean detailsVisible) {
        this.detailsVisible = detailsVisible;
    }

    public void setTestIsBegin(boolean testIsBegin) {
        this.testIsBegin = testIsBegin;
    }

    public void setCheckTest(boolean checkTest) {
        this.checkTest = checkTest;
    }
}
