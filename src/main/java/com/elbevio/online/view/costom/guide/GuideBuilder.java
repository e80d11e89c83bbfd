package com.elbevio.online.view.costom.guide;

import android.view.View;

import com.elbevio.online.view.costom.guide.shape.HighlightShape;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a first-use guide: a dark mask over a container with a hole around the target view,
 * and the hint components beside the hole. Corner and radius name one setting, as do
 * createGuide and build; the listener's onShow and onShown are both told when it shows.
 */
public class GuideBuilder {

    public interface GuideListener {
        default void onShow() {
        }

        default void onShown() {
        }

        void onDismiss();
    }

    View target;
    int alpha = 150;
    int corner;
    int padding;
    int margin;
    boolean overlayTarget;
    boolean outsideTouchable;
    boolean outsideDismiss = true;
    boolean blurred;
    HighlightShape shape = new HighlightShape();
    GuideListener listener;
    final List<GuideComponent> components = new ArrayList<>();

    public GuideBuilder setTargetView(View target) {
        this.target = target;
        return this;
    }

    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public GuideBuilder setCorner(int corner) {
        this.corner = corner;
        return this;
    }

    public GuideBuilder setRadius(int radius) {
        return setCorner(radius);
    }

    public GuideBuilder setPadding(int padding) {
        this.padding = padding;
        return this;
    }

    /**
     * The distance between the hole and the hint components.
     */
    public GuideBuilder setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    /**
     * True draws the mask over the target too, leaving no hole.
     */
    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
        return this;
    }

    /**
     * True lets touches outside the hole reach the views under the mask.
     */
    public GuideBuilder setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    /**
     * False lets only a tap on the hole close the guide.
     */
    public GuideBuilder setOutsideDismiss(boolean outsideDismiss) {
        this.outsideDismiss = outsideDismiss;
        return this;
    }

    /**
     * True hides what is under the mask (drawn opaque, as nothing blurs here).
     */
    public GuideBuilder setBlurred(boolean blurred) {
        this.blurred = blurred;
        return this;
    }

    public GuideBuilder setShape(HighlightShape shape) {
        this.shape = shape;
        return this;
    }

    public GuideBuilder setGuideListener(GuideListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder setListener(GuideListener listener) {
        return setGuideListener(listener);
    }

    public GuideBuilder addComponent(GuideComponent component) {
        components.add(component);
        return this;
    }

    public GuideOverlay createGuide() {
        return new GuideOverlay(this);
    }

    public GuideOverlay build() {
        return createGuide();
    }
}
