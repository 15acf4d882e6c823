package com.velnodex.myclock;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {
    @Test
    public void explore() throws Exception {
        MainActivity main = AppRun.firstStart();
        System.out.println("cover " + main.findViewById(R.id.vi_fake_match_parent).getVisibility());
        AppRun.closeTutorial(main);
        System.out.println("cover " + main.findViewById(R.id.vi_fake_match_parent).getVisibility());
        System.out.println("coin " + ((TextView) main.findViewById(R.id.tv_coin)).getText());
        System.out.println("title " + ((TextView) main.findViewById(R.id.tv_today_plan)).getText());
        System.out.println("plans " + ((ViewGroup) main.findViewById(R.id.todayPlanesContainer)).getChildCount());
        System.out.println("noPlanErr " + main.findViewById(R.id.noPlanErr).getVisibility());
        System.out.println("litner " + ((ViewGroup) main.findViewById(R.id.containerForLitnerPreview)).getChildCount());
        System.out.println("chart " + ((ViewGroup) main.findViewById(R.id.chartView)).getChildCount());
        System.out.println("courses " + com.velnodex.myclock.Database.AllCourses.getAllCourses().size());
    }
}
