package com.velnodex.myclock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.velnodex.myclock.Database.AllCourses;
import com.velnodex.myclock.Database.AllPlans;
import com.velnodex.myclock.Database.Coin;
import com.velnodex.myclock.Database.DailyInformationHandler;
import com.velnodex.myclock.Database.GetDay;
import com.velnodex.myclock.Database.Plan;
import com.velnodex.myclock.ServicesAndReceivers.PlanService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

@RunWith(RobolectricTestRunner.class)
public class PlanDetailsJobTest {
    @Test
    public void explore() throws Exception {
        MainActivity main = AppRun.firstStart();
        AppRun.closeTutorial(main);
        LinkedHashMap<String, Boolean> checklist = new LinkedHashMap<>();
        checklist.put("read", false);
        Plan plan = new Plan(AllCourses.getAllCourses().get(0), 3600, checklist, 600);
        String id = DailyInformationHandler.addPlanWithRepeating(plan, new ArrayList<>(Collections.singletonList(GetDay.getDay()))).get(0);
        main.resetPlans();
        ViewGroup plans = main.findViewById(R.id.todayPlanesContainer);
        System.out.println("plans " + plans.getChildCount());
        plans.getChildAt(0).performClick();
        PlanDetailsActivity details = AppRun.next(main, PlanDetailsActivity.class);
        AppRun.closeTutorial(details);
        details.findViewById(R.id.tv_play_or_pause_plan).performClick();
        Context app = ApplicationProvider.getApplicationContext();
        Intent started = shadowOf((android.app.Application) app).getNextStartedService();
        System.out.println("service " + started);
        PlanService service = Robolectric.buildService(PlanService.class, started).create().startCommand(0, 1).get();
        System.out.println("planService " + PlanService.planService + " coin " + new Coin(app).roundCoin());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications())
            System.out.println("n " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT) + " actions " + (n.actions == null ? 0 : n.actions.length));
        System.out.println("passed " + AllPlans.getByID(id).getPassedTime());
        System.out.println("tv " + ((android.widget.TextView) details.findViewById(R.id.tv_play_or_pause_plan)).getText());
    }
}
