/*
 * Keeps process-wide collections of liked and favorited news items in memory, each keyed by the
 * item's group id. Save and remove calls ignore null items and act on the map for their category,
 * and the getters copy the current values into a new list. Both maps are concurrent so callers on
 * different threads can update them while others read.
 */
package com.ralrotro.magnifier.news;

import com.bytedance.sdk.dp.IDPNativeData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 内容联盟平台
 */
public class NewsCache {

    private static volatile NewsCache sInstance;

    private Map<Long, IDPNativeData> mLikeCacheMap;
    private Map<Long, IDPNativeData> mFavorCacheMap;

    public static NewsCache getInstance() {
        if (sInstance == null) {
            synchronized (NewsCache.class) {
                if (sInstance == null) {
                    sInstance = new NewsCache();
                }
            }
        }
        return sInstance;
    }

    private NewsCache() {
        mLikeCacheMap = new ConcurrentHashMap<>();
        mFavorCacheMap = new ConcurrentHashMap<>();
    }

    public void saveLikeNews(IDPNativeData data) {
        if (data == null) {
            return;
        }
        // A later save with the same group id replaces the earlier item, so saving A then B with
        // group id 7 leaves only B.
        mLikeCacheMap.put(data.getGroupId(), data);
    }

    public void removeLikeNews(IDPNativeData data) {
        if (data == null) {
            return;
        }
        // Removal matches on group id alone, so any object with that id removes the stored entry.
        mLikeCacheMap.remove(data.getGroupId());
    }

    public void saveFavorNews(IDPNativeData data) {
        if (data == null) {
            return;
        }
        mFavorCacheMap.put(data.getGroupId(), data);
    }

    public void removeFavorNews(IDPNativeData data) {
        if (data == null) {
            return;
        }
        mFavorCacheMap.remove(data.getGroupId());
    }

    public List<IDPNativeData> getLikeNews() {
        if (mLikeCacheMap.isEmpty()) {
            // Callers get null, not an empty list, when nothing is cached and must check for it.
            return null;
        }
        // The copy is a snapshot whose order follows map iteration, not the order of saves.
        List<IDPNativeData> list = new ArrayList<>();
        for (IDPNativeData data : mLikeCacheMap.values()) {
            list.add(data);
        }
        return list;
    }

    public List<IDPNativeData> getFavorNews() {
        if (mFavorCacheMap.isEmpty()) {
            return null;
        }
        List<IDPNativeData> list = new ArrayList<>();
        for (IDPNativeData data : mFavorCacheMap.values()) {
            list.add(data);
        }
        return list;
    }
}
