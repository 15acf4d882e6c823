/*
 * Runs the first-launch introduction: five slide layouts are stacked in one container and ordered
 * by Z, and the next and previous buttons animate between them. Leaving the first slide requires a
 * series choice in ChooseSeriousView. Finish stores the "introFinish" flag, then loads the
 * database and adds the chosen series courses on a background task before closing. A language
 * spinner switches the locale and restarts MainActivity.
 */
package com.velnodex.myclock;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnodex.myclock.Database.SeriesCourses;
import com.velnodex.myclock.Database.SharedPrefManager;
import com.velnodex.myclock.Dialogs.Toast;
import com.velnodex.myclock.Utils.LocaleHelper;
import com.velnodex.myclock.Views.ChooseSeriousView;

import java.util.Arrays;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class IntroActivity2 extends BaseActivity {
    /**
     * Slide order; position 0 is the guide slide, where a series must be chosen before moving on.
     */
    private final int[] slidesIds = {R.layout.guide_layout,R.layout.intro_slide_planning, R.layout.intro_slide_exam, R.layout.intro_slide_leitner, R.layout.intro_slide_statistics};
    /**
     * index starts at -1 so the first changeSlide call lands on slide 0; zIndex tracks the highest
     * Z handed out so far.
     */
    private int index = - 1, zIndex = 1;
    private ViewGroup currentSlideView;
    private ImageView ivNext, ivPre;
    private TextView tvFinish;
    private ChooseSeriousView seriousView;
    /**
     * Blocks repeated taps on Finish while the background setup is running.
     */
    boolean finishing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setTheme(R.style.material_theme_white);
        setContentView(R.layout.activity_intro2);

        findViews();

        setListeners();

        addSlides();

        // With index at -1 this call only moves to 0: it skips the selection check and the exit
        // animation, which matters because seriousView is created only afterwards.
        changeSlide(true);

        seriousView = new ChooseSeriousView(this);

        setLanguageView();

        tvFinish.setOnClickListener(v -> {
            if(finishing)
                return;
            finishing = true;
            // The intro is marked finished before the background work starts.
            new SharedPrefManager(this).putBoolean("introFinish", true);
            new AsyncTask(){

                @Override
                protected Object doInBackground(Object[] objects) {
                    try{
                        // If loading throws a NullPointerException, MainActivity is started with
                        // the "exception" action and this activity is closed.
                        MainActivity.databaseAdapter.load();
                        SeriesCourses.addSeriesCourses(IntroActivity2.this,
                                0,
                                seriousView.getSelectedIndex());
                    }
                    catch (NullPointerException e){
                        startActivity(new Intent(IntroActivity2.this,MainActivity.class).setAction("exception"));
                        finish();
                    }
                    return null;
                }
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // Before the work runs, Finish is swapped for a loading indicator.
                    tvFinish.setVisibility(View.GONE);
                    findViewById(R.id.iv_intro_loading).setVisibility(View.VISIBLE);
                }
                @Override
                protected void onPostExecute(Object o) {
                    super.onPostExecute(o);
                    finish();
                }
            }.execute();

        });

    }

    private void setLanguageView(){
        // These labels are both shown in the spinner and compared against the chosen item's text
        // below.
        String persianLang = "فارسی";
        String englishLang = "English";

        List<String> languages = Arrays.asList(persianLang,englishLang);

        final NiceSpinner nc_language = findViewById(R.id.nc_language);
        nc_language.attachDataSource(languages);

        // The spinner starts on Persian only when the stored language is "fa"; any other language
        // selects English.
        nc_language.setSelectedIndex(LocaleHelper.getLanguage(this).equals("fa") ?
                languages.indexOf(persianLang) : languages.indexOf(englishLang));

        // Either choice sets the locale and restarts MainActivity, even when it is already the
        // current language.
        nc_language.setOnSpinnerItemSelectedListener((parent, view, position, id) -> {
            String s = ((TextView)view).getText().toString();
            if(s.equals(persianLang)){
                LocaleHelper.setLocale(this,"fa");
                startActivity(new Intent(this,MainActivity.class));
                finish();
            }
            else if(s.equals(englishLang)){
                LocaleHelper.setLocale(this,"en");
                startActivity(new Intent(this,MainActivity.class));
                finish();
            }
        });
    }

    /**
     * Z values count down from length + 1, so with five slides the guide gets 6 and the last slide
     * gets 2, leaving the first slide on top. zIndex is then reset to 6, so slides brought back
     * later get 7, 8 and so on, above every slide still in the stack.
     */
    private void addSlides(){
        zIndex = slidesIds.length+1;
        for (int id: slidesIds) {
            final ViewGroup viewGroup = (ViewGroup) getLayoutInflater().inflate(id,null);

            viewGroup.setZ(zIndex--);


            currentSlideView.addView(viewGroup);
        }
        zIndex = slidesIds.length+1;
    }

    private void setListeners(){
        ivNext.setOnClickListener(v ->{
            changeSlide(true);
        });

        ivPre.setOnClickListener(v -> changeSlide(false));
    }

    private void findViews(){
        currentSlideView = findViewById(R.id.fl_intro_view);
        ivNext = findViewById(R.id.iv_intro_next);
        ivPre = findViewById(R.id.iv_intro_pre);
        tvFinish = findViewById(R.id.tv_intro_finish);
    }

    private void changeSlide(boolean next){
        if(next){
            // The user cannot leave the guide slide until a series is selected.
            if(index == 0 && !seriousView.isSelected()) {
                Toast.makeText(this,getString(R.string.choose_ser), 0,2).show();
                return;
            }
            index++;
            if(index>0){
                // After the increment, index - 1 is the slide being left.
                final View slide = currentSlideView.getChildAt(index-1);
                final Animation exit = AnimationUtils.loadAnimation(this,R.anim.slide_left_exit);
                exit.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Once its exit animation ends, the slide drops to Z 0, below all
                        // remaining slides (Z 2 or more). For example, going from slide 0 to 1,
                        // the guide leaves Z 6 for 0 and slide 1 at Z 5 ends up on top.
                        slide.setZ(0);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                slide.startAnimation(exit);

            }
        }
        else {
            index--;
            final View slide = currentSlideView.getChildAt(index);
            final Animation enter = AnimationUtils.loadAnimation(this,R.anim.slide_right_enter);
            // The returning slide gets a Z above anything shown so far, so it slides in over the
            // current slide.
            slide.setZ(++zIndex);
            slide.startAnimation(enter);
        }

        // Previous is hidden on the first slide; on the last slide (index 4) Next is replaced by
        // Finish.
        ivPre.setVisibility(index>0 ? View.VISIBLE : View.GONE);

        if(index < slidesIds.length - 1){
            ivNext.setVisibility(View.VISIBLE);
            tvFinish.setVisibility(View.GONE);
        }
        else{
            ivNext.setVisibility(View.GONE);
            tvFinish.setVisibility(View.VISIBLE);
        }
    }

    // back navigation is disabled during the intro
    @Override
    public void onBackPressed() {

    }
}
