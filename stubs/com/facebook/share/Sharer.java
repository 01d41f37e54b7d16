// Stand-in for the Facebook Android SDK (com.facebook.share.Sharer); not the vendor's code.
package com.facebook.share;

public interface Sharer {
    final class Result {
    }
}
