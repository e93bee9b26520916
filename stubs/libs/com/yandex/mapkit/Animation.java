// Stand-in for Yandex MapKit's Animation: how a camera move is animated (the real library is not served by any registry).
package com.yandex.mapkit;

public class Animation {

    public enum Type {
        SMOOTH
    }

    private final Type type;
    private final float duration;

    public Animation(Type type, float duration) {
        this.type = type;
        this.duration = duration;
    }
}
