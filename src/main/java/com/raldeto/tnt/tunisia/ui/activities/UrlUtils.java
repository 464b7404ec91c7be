/*
 * Returns the host part of a URL string, throwing MalformedURLException when unparsable.
 */
package com.raldeto.tnt.tunisia.ui.activities;

import java.net.MalformedURLException;
import java.net.URL;

public class UrlUtils {
    public static String getHost(String url) throws MalformedURLException {
     return    new URL(url).getHost();
    }
}
