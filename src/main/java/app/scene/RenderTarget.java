/*
 * Keeps one lazily built RenderTarget, reached through create(), whose effects, link and next
 * fields all start as references to itself and whose effect field holds the shared EffectState.
 */
package app.scene;

import app.render.EffectState;

// A target whose effects form a ring: a lone target links to itself
public class RenderTarget {
    public static RenderTarget instance;
    public EffectState effect = EffectState.getInstance();
    public RenderTarget effects = this;
    public RenderTarget link = this;
    public RenderTarget next = this;

    // Lazily created shared instance
    public static RenderTarget create() {
        if (instance == null) {
            instance = new RenderTarget();
        }
        return instance;
    }
}
