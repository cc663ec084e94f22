package com.allara.metro.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log

import c.b.a.y.z
import c.f.a.d
import c.f.a.n.s.p_2
import c.f.a.n.s.r_2
import c.f.a.n.t.e.c_2

import com.bumptech.glide.Registry

import java.io.InputStream

class GlideModule : c.f.a.p.a_2() {

    override fun a(context: Context, builder: d) {
        // Drawables get a 300 ms transition; the true flag is passed through to the factory.
        val transitionFactory = c.f.a.r.k.a_2(300, true)
        val transitionOptions = c_2()
        transitionOptions.m = transitionFactory
        builder.a.put(Drawable::class.java, transitionOptions)
        // Only error-level messages are logged.
        builder.l = Log.ERROR
    }

    override fun b(context: Context, glide: c.f.a.c_2, registry: Registry) {
        val loaderFactory = z.b.a_2()
        val modelLoaderRegistry: p_2 = registry.a
        // Put the loader ahead of the existing ones, then drop the cached loaders
        synchronized(modelLoaderRegistry) {
            val multiLoaderFactory: r_2 = modelLoaderRegistry.a
            synchronized(multiLoaderFactory) {
                val entry = r_2.b(z.a_2::class.java, InputStream::class.java, loaderFactory)
                // Index 0 puts this entry ahead of earlier ones, so it is tried first for this
                // model and InputStream.
                multiLoaderFactory.c.add(0, entry)
            }
            // Clearing the cache stops loaders built before the insert from being reused.
            modelLoaderRegistry.b.a.clear()
        }
    }
}
