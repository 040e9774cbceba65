/*
 * A no-argument callable with two shared instances: UNIT returns the Unit value, and LAZY_VALUE
 * returns the image fetcher held by ImageModule.
 */
package app.observer;

import image.ImageModule;
import image.fetch.ImageFetcher;

import lt.a_2;

import mt.l_2;

import ys.u_2;

public final class SharedValueProvider extends l_2 implements a_2 {

    public static final SharedValueProvider UNIT = new SharedValueProvider(0);
    public static final SharedValueProvider LAZY_VALUE = new SharedValueProvider(1);

    public final int index;

    /**
     * The constructor is public, so instances with other indexes can be made, and each of them
     * behaves like LAZY_VALUE.
     */
    public SharedValueProvider(int v) {
        super(0);
        index = v;
    }

    // Index 0 yields Unit, any other index the shared image fetcher.
    @Override
    public final Object invoke() {
        if (index == 0) {
            return u_2.a;
        } else {
            return (ImageFetcher) ImageModule.fetcher.getValue();
        }
    }

}
