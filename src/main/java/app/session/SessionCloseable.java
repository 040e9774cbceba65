/*
 * Closeable lifecycle observer whose close also runs on ON_DESTROY, with openSession taking an
 * ImageFrame and returning a CoroutineUtils.
 */
package app.session;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import api.AccountAlertsViewModel;

import app.image.ImageFrame;

import java.io.Closeable;

import tasks.CoroutineUtils;

public interface SessionCloseable extends Closeable, LifecycleObserver, AccountAlertsViewModel
{
	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	@Override
	void close();

	CoroutineUtils openSession(ImageFrame session);
}
