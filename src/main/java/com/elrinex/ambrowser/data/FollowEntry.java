/*
 * Plain holder with a single public numeric id.
 */
package com.elrinex.ambrowser.data;

/**
 * A news group the user can follow, known by its id.
 */
public class FollowEntry {
    public int id;
}
