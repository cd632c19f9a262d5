package com.dorbevia.lib.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UrlsTest {
    @Test
    public void jointUrlAppendsEachSegmentAfterASlash() {
        assertEquals("/api/a", Urls.jointUrl("/api/a"));
        assertEquals("/api/a/7/x", Urls.jointUrl("/api/a", "7", "x"));
    }
}
