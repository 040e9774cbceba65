/*
 * Builds three public static fields during class initialization, each by passing a provider to
 * ss.a_2.a. Each provider's call returns the instance field of one holder class. Java initializes
 * a holder class on the first use of its field, so no holder object is created before then. The
 * static block then reads m_2.c and passes the fourth provider the same way, keeping neither
 * result.
 */
package singletons;

import as.n_2;

import java.util.concurrent.Callable;

import os.b_2;
import os.d_2;
import os.e_2;
import os.l_2;
import os.m_2;

/**
 * Shared instances, each handed out through a provider that reads a holder class.
 */
public final class Singletons {

    /**
     * These three fields are assigned in declaration order during class initialization, before the
     * static block runs.
     */
    @SuppressWarnings("rawtypes")
    public static final n_2 firstInstance = ss.a_2.a(
            new FirstProvider());

    @SuppressWarnings("rawtypes")
    public static final n_2 secondInstance = ss.a_2.a(
            new SecondProvider());

    @SuppressWarnings("rawtypes")
    public static final n_2 thirdInstance = ss.a_2.a(
            new ThirdProvider());

    /**
     * The holder numbering does not follow the providers: the first provider reads
     * ValueHolderFour, and the fourth reads ValueHolderOne.
     */
    public static final class FirstProvider implements Callable {
        @Override
        public final Object call() throws Exception {
            return ValueHolderFour.instance;
        }
    }

    public static final class SecondProvider implements Callable {
        @Override
        public final Object call() throws Exception {
            return ValueHolderTwo.instance;
        }
    }

    public static final class ThirdProvider implements Callable {
        @Override
        public final Object call() throws Exception {
            return ValueHolderThree.instance;
        }
    }

    public static final class FourthProvider implements Callable {
        @Override
        public final Object call() throws Exception {
            return ValueHolderOne.instance;
        }
    }

    // -- ValueHolder inner classes: lazy init on first access --

    public static final class ValueHolderFour {
        public static final l_2 instance = new l_2();
    }

    public static final class ValueHolderThree {
        public static final d_2 instance = new d_2();
    }

    public static final class ValueHolderTwo {
        public static final b_2 instance = new b_2();
    }

    public static final class ValueHolderOne {
        public static final e_2 instance = new e_2();
    }

    // Runs the fourth provider once; its result is not kept.
    static {
        final int retention = m_2.c;
        ss.a_2.a(
                new FourthProvider());
    }

}
