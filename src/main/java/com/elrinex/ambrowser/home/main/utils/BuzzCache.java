/*
 * Static access point that saves and loads named BuzzItem lists through a BuzzDatabase instance,
 * fetched on first use and then kept in a static field for all later calls.
 */
package com.elrinex.ambrowser.home.main.utils;

import com.elrinex.ambrowser.data.BuzzDatabase;
import com.elrinex.ambrowser.data.BuzzItem;

import java.util.ArrayList;

public class BuzzCache {


    private static BuzzDatabase storage;

    private static void ensureStorage() {
        if (storage == null) {
            storage = BuzzDatabase.getInstance();
        }
    }

    public static void saveList(String listName, ArrayList<BuzzItem> items) {
        ensureStorage();
        storage.saveList(listName, items);
    }

    public static ArrayList<BuzzItem> loadList(String listName) {
        ensureStorage();
        return storage.loadList(listName);
    }

}
