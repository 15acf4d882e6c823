package com.velnodex.myclock.Database;

import com.velnodex.myclock.Exceptions.DatabaseException;
import com.velnodex.myclock.MainActivity;

import java.util.HashMap;

/**
 * Static map of plans keyed by their "<group> <n>" ID, mirrored to MainActivity.databaseAdapter.
 */
public class AllPlans {
    static HashMap<String, Plan> plansHashMap;

    static void load(HashMap<String, Plan> plans) {
        plansHashMap = plans;
    }

    static void AddToList(Plan plan) {
        update(plan);
    }

    static void update(Plan plan) {
        plansHashMap.put(plan.getSelf_ID(), plan);
        MainActivity.databaseAdapter.putPlan(plan);
    }

    static void removeByID(String ID) {
        plansHashMap.remove(ID);
        MainActivity.databaseAdapter.removePlan(ID);
    }

    /**
     * Null for an unknown ID; DatabaseException when nothing has been loaded.
     */
    public static Plan getByID(String ID) throws DatabaseException {
        if (plansHashMap == null)
            throw new DatabaseException();
        return plansHashMap.get(ID);
    }
}
