/*
 * Registers the generated Flutter plugins by casting the callback argument for
 * GeneratedPluginRegistrant.registerWith.
 */
package com.brisavia.upendo;

import e.a.c.a_2;
import e.a.e.a.k;

import io.flutter.plugins.GeneratedPluginRegistrant;

public class Application extends a_2 implements k.c_2{
    @Override
    public void a(k registry) {
        GeneratedPluginRegistrant.registerWith((e.a.d.b.a_2) registry);
    }
}
