// Stand-in for the Audience Network ads library (com.facebook.ads): no ad is ever loaded.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
