package com.velnodex.myclock;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnodex.myclock.Database.AllCourses;
import com.velnodex.myclock.Database.AllPlans;
import com.velnodex.myclock.Database.Coin;
import com.velnodex.myclock.Database.Course;
import com.velnodex.myclock.Database.DailyInformationHandler;
import com.velnodex.myclock.Database.GetDay;
import com.velnodex.myclock.Database.Plan;
import com.velnodex.myclock.TestSheet.TestActivity;
import com.velnodex.myclock.TestSheet.TestSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TestSheetJobTest {

    @Test
    public void explore() throws Exception {
        MainActivity main = AppRun.firstStart();
        AppRun.closeTutorial(main);
        System.out.println("XX main fake " + main.findViewById(R.id.vi_fake_match_parent).getVisibility());
        Course course = AllCourses.getAllCourses().get(0);
        course.addTestSheet(new TestSheet("Sheet A", 5));
        String id = DailyInformationHandler.addPlanWithRepeating(new Plan(course, 3600, null, 0),
                new ArrayList<>(Collections.singletonList(GetDay.getDay()))).get(0);
        main.openPlanDetails(AllPlans.getByID(id));
        PlanDetailsActivity details = AppRun.next(main, PlanDetailsActivity.class);
        AppRun.closeTutorial(details);
        System.out.println("XX details fake " + details.findViewById(R.id.vi_fake_match_parent).getVisibility());
        RecyclerView rv = details.findViewById(R.id.testSheetRecyclerView);
        System.out.println("XX rv children " + rv.getChildCount() + " adapter " + rv.getAdapter().getItemCount());
        rv.getChildAt(0).performClick();
        TestActivity test = AppRun.next(details, TestActivity.class);
        AppRun.closeTutorial(test);
        System.out.println("XX test fake " + test.findViewById(R.id.vi_fake_match_parent).getVisibility());
        ListView list = test.findViewById(R.id.testContainer);
        System.out.println("XX list " + list.getChildCount() + " " + list.getAdapter().getCount());
        test.findViewById(R.id.mainTestButton).performClick();
        System.out.println("XX coin " + new Coin(test).roundCoin());
        for (int i = 0; i < 10; i++) AppRun.settle();
        System.out.println("XX coin " + new Coin(test).roundCoin() + " sum " + ((TextView) test.findViewById(R.id.sumText)).getText()
          + " timer " + ((TextView) test.findViewById(R.id.timerTextView)).getText() + " paused " + test.isPause());
    }
}
