// Part of the stand-in for the app's backend (BackendServer): one account that it holds, seeded
// (seed.json, by Gson) or signed up. Media paths hold "{host}".
package com.dorbevia.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class User {
    public long id;
    public String pwd, token, rcToken, openId, pushToken;
    public String nickname, icon, birthday, sign, city, ccTika, videoUrl;
    /** sex 0 woman, 1 man; type 0 normal, 2 anchor; iconStatus 0 = avatar under review. */
    public int sex, age, type, iconStatus = 1, diamonds;
    public long vipEnd, ringingUntil;
    public boolean rated;
    /** Language codes and hobby ids chosen; order numbers; private photo ids bought. */
    public List<String> langs = new ArrayList<>(), hobbies = new ArrayList<>(), orders = new ArrayList<>(), unlocked = new ArrayList<>();
    public List<Map<String, Object>> photos = new ArrayList<>(), privatePhotos = new ArrayList<>(), bills = new ArrayList<>(), calls = new ArrayList<>();
    public Map<String, Object> voiceSign;
    /** Users this one follows, has blocked, has greeted. */
    public Set<Long> follows = new LinkedHashSet<>(), blocks = new LinkedHashSet<>(), greeted = new LinkedHashSet<>();
    /** Visitor id to the time of the last visit, oldest first. */
    public Map<Long, Long> visitors = new LinkedHashMap<>();
    /** Gift id to the count received (the gift wall). */
    public Map<Integer, Integer> gifts = new LinkedHashMap<>();

    public boolean vip() {
        return vipEnd > System.currentTimeMillis();
    }
}
