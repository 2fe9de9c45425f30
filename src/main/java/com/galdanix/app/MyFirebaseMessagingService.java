/*
 * Declares a class with no fields or methods, so it carries no behavior of its own.
 */
package com.galdanix.app;

public class MyFirebaseMessagingService {
}
