package com.allara.metro.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log

import app.core.common.util.BarcodeLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

import com.bumptech.glide.Registry

import java.io.InputStream

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // Drawables get a 300 ms transition; the true flag is passed through to the factory.
        val transitionFactory = DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()
        val transitionOptions = DrawableTransitionOptions.with(transitionFactory)
        builder.setDefaultTransitionOptions(Drawable::class.java, transitionOptions)
        // Only error-level messages are logged.
        builder.setLogLevel(Log.ERROR)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val loaderFactory = BarcodeLoader.Factory()
        // Put the loader ahead of the existing ones, so it is tried first for this model and
        // InputStream (prepend also drops the loaders cached before the insert).
        registry.prepend(BarcodeLoader.BarcodeData::class.java, InputStream::class.java, loaderFactory)
    }
}
