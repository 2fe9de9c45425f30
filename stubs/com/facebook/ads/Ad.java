// Stand-in for the native ad service: any ad. Part of stubs/, see README.
package com.facebook.ads;

public interface Ad {
}
