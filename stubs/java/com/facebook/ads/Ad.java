// Stand-in for Facebook Audience Network, an ad service that is not rebuilt here: an ad unit.
package com.facebook.ads;

public interface Ad {
}
