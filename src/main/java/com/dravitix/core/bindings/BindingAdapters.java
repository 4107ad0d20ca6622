package com.dravitix.core.bindings;

import android.databinding.BindingAdapter;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Image adapters called from the generated bindings.
 */
public final class BindingAdapters {

    /**
     * Static adapters only, never instantiated.
     */
    private BindingAdapters() {
    }

    /**
     * Loads a web address or a local file path (one starting with "/"); null or empty keeps the
     * image already shown, such as the placeholder.
     */
    @BindingAdapter("imageUrl")
    public static void loadImage(ImageView view, String image) {
        if (image == null || image.isEmpty()) {
            return;
        }
        Picasso picasso = Picasso.with(view.getContext());
        (image.startsWith("/") ? picasso.load(new File(image)) : picasso.load(image))
                .noPlaceholder()
                .into(view);
    }

    /**
     * Sets the drawable directly. A 0 id clears the image.
     */
    @BindingAdapter("imageResource")
    public static void loadImage(ImageView view, @DrawableRes int resId) {
        view.setImageResource(resId);
    }
}
