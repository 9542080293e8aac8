package com.lanlevan.musicdownloader.app.utils;

import e.d.a.q.a;

/**
 * Basic GlideModule implementation
 */
public final class MyAppGlideModule extends a {
}
