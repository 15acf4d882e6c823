/*
 * Keeps every TestSheet in a static map keyed by its ID and mirrors each add, update and remove
 * into MainActivity.databaseAdapter. load() replaces the map with the stored sheets, so it must
 * run before any lookup can find anything.
 */
package com.velnodex.myclock.Database;

import com.velnodex.myclock.MainActivity;
import com.velnodex.myclock.TestSheet.TestSheet;

import java.util.ArrayList;
import java.util.HashMap;

public class AllTestSheets {
    private static HashMap<Integer, TestSheet> TestSheetsHashMap = new HashMap<>();

    /**
     * The ID comes from MaxID. It is written into the sheet before the sheet goes into the map and
     * the database, so getSelf_ID matches its key.
     */
    public static int AddToList(TestSheet testSheet) {
        int id = MaxID.testSheetMaxID();
        testSheet.setSelf_ID(id);
        TestSheetsHashMap.put(id, testSheet);
        MainActivity.databaseAdapter.addTestSheet(id, testSheet);
        return id;
    }

    public static TestSheet getByID(int ID) {
        return TestSheetsHashMap.get(ID);
    }
    /**
     * A null or -1 ID is ignored, so a sheet that was never added is not written.
     */
    public static void updateByID(Integer ID, TestSheet testSheet) {
        if (ID == null) {
            return;
        }
        if (ID == -1) {
            return;
        }
        TestSheetsHashMap.put(ID, testSheet);
        MainActivity.databaseAdapter.updateTestSheet(ID, testSheet);
    }

    public static int removeByTestSheet(TestSheet testSheet) {
        int ID = testSheet.getSelf_ID();
        removeByID(ID);
        return ID;
    }

    /**
     * IDs with no sheet in the map are skipped, so the result can be shorter than the input.
     */
    public static ArrayList<TestSheet> getTestSheetsByListOfIDs(ArrayList<Integer> IDs) {
        ArrayList<TestSheet> sheets = new ArrayList<>();
        for (Integer ID : IDs) {
            TestSheet testSheet = getByID(ID);
            if (testSheet != null) {
                sheets.add(testSheet);
            }
        }
        return sheets;
    }

    public static void removeByID(int ID) {
        TestSheetsHashMap.remove(ID);
        MainActivity.databaseAdapter.removeTestSheet(ID);
    }

    public static void load() {
        TestSheetsHashMap = MainActivity.databaseAdapter.getTestSheet();
    }

}
