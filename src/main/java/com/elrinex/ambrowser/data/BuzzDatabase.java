/*
 * Saves each named list of BuzzItem by Java serialization into a file of its own, buzz_ plus the
 * name, in the app's files directory. saveList overwrites the whole file, and loadList reads it
 * back or returns a new empty list.
 */
package com.elrinex.ambrowser.data;

import com.elrinex.ambrowser.BrowserApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Named lists of BuzzItems, each kept in a file of its own so that they survive a restart.
 */
public class BuzzDatabase {

    private static BuzzDatabase instance;

    public static BuzzDatabase getInstance() {
        if (instance == null) {
            instance = new BuzzDatabase();
        }
        return instance;
    }

    private File file(String listName) {
        // The name is used as given, so each list name maps to exactly one file.
        return new File(BrowserApp.getAppContext().getFilesDir(), "buzz_" + listName);
    }

    public void saveList(String listName, ArrayList<BuzzItem> items) {
        // Write failures are only printed and are not passed back to the caller.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(listName)))) {
            out.writeObject(items);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty list when nothing was saved under the name.
     */
    @SuppressWarnings("unchecked")
    public ArrayList<BuzzItem> loadList(String listName) {
        File file = file(listName);
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                return (ArrayList<BuzzItem>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>();
    }
}
