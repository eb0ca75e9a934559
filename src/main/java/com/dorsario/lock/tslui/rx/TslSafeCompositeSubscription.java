package com.dorsario.lock.tslui.rx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscription;
import rx.exceptions.Exceptions;

/**
 * A composite subscription that checks its state under a lock, including in
 * "hasSubscriptions", and drops already unsubscribed members before adding new ones.
 */
public final class TslSafeCompositeSubscription implements Subscription {
    /**
     * Null until the first add and again after clear or unsubscribe; only read or written under
     * this lock.
     */
    private Set<Subscription> subscriptions;

    /**
     * Volatile so the unlocked fast-path checks see the latest state; once true it never becomes
     * false again.
     */
    private volatile boolean unsubscribed;

    public TslSafeCompositeSubscription() {
    }

    /**
     * Constructs a {@link TslSafeCompositeSubscription} with the given
     * subscriptions added to it.
     *
     * @param subscriptions the {@link Subscription}s to add
     */
    public TslSafeCompositeSubscription(final Subscription... subscriptions) {
        // Members are kept in a set, so duplicate arguments are stored once.
        this.subscriptions = new HashSet<Subscription>(Arrays.asList(subscriptions));
    }

    /* (non-Javadoc)
     * @see rx.Subscription#isUnsubscribed()
     */
    @Override
    public boolean isUnsubscribed() {
        return unsubscribed;
    }

    /**
     * Adds a subscription to this {@link TslSafeCompositeSubscription}.

     * <p>
     * If the {@link TslSafeCompositeSubscription} is unsubscribed, adding another subscription
     * will trigger its unsubscription.
     *
     * <p>
     * This operation is thread-safe.
     *
     * @param s the {@link Subscription} to add
     */
    public void add(final Subscription s) {
        // An already unsubscribed member is never stored.
        if (s.isUnsubscribed()) {
            return;
        }
        // Dead members are pruned first so the set does not keep growing with finished
        // subscriptions.
        clearUnsubscribes();

        boolean unsubscribe = unsubscribed;
        if (!unsubscribe) {
            synchronized (this) {
                // Checked again under the lock because unsubscribe() may have run since the
                // unlocked read.
                if (!unsubscribed) {
                    if (subscriptions == null) {
                        subscriptions = new HashSet<Subscription>(4);
                    }
                    subscriptions.add(s);
                    return;
                }
            }

        }
        // call after leaving the synchronized block so we're not holding a lock while executing this
        s.unsubscribe();
    }

    /**
     * Removes a subscription from this {@link TslSafeCompositeSubscription}.
     *
     * <p>
     * This operation is thread-safe.
     *
     * @param s
     *          the {@link Subscription} to remove
     */
    public void remove(final Subscription s) {
        if (unsubscribed) {
            return;
        }
        boolean unsubscribe = false;
        synchronized (this) {
            if (unsubscribed || subscriptions == null) {
                return;
            }
            // Only a member actually held here is unsubscribed; an unknown subscription is left
            // alone.
            unsubscribe = subscriptions.remove(s);
        }
        // if we removed successfully we then need to call unsubscribe on it (outside of the lock)
        if (unsubscribe) {
            s.unsubscribe();
        }
    }

    /**
     * Removes all subscriptions and unsubscribes them, leaving this composite usable.
     *
     */
    public void clear() {
        if (unsubscribed) {
            return;
        }
        Collection<Subscription> toUnsubscribe;
        synchronized (this) {
            if (unsubscribed || subscriptions == null) {
                return;
            } else {
                toUnsubscribe = subscriptions;
                // Unlike unsubscribe(), the flag stays false, so later add calls still store
                // members.
                subscriptions = null;
            }
        }
        unsubscribeFromAll(toUnsubscribe);
    }

    /**
     * Drops members that already report unsubscribed, without calling unsubscribe on them again.
     */
    public void clearUnsubscribes() {
        if (unsubscribed) {
            return;
        }
        synchronized (this) {
            if (unsubscribed || subscriptions == null) {
                return;
            } else if (subscriptions.size() == 0) {
                return;
            } else {
                final int size = subscriptions.size();
                // Collected first because removing from the set while iterating it would throw
                // ConcurrentModificationException.
                Collection<Subscription> toReserve = new HashSet<>(size);
                for (Subscription subscription : subscriptions) {
                    if (subscription.isUnsubscribed()) {
                        toReserve.add(subscription);
                    }
                }
                subscriptions.removeAll(toReserve);
            }
        }
    }

    /* (non-Javadoc)
     * @see rx.Subscription#unsubscribe()
     */
    @Override
    public void unsubscribe() {
        if (unsubscribed) {
            return;
        }
        Collection<Subscription> toUnsubscribe;
        synchronized (this) {
            if (unsubscribed) {
                return;
            } else {
                // Set under the lock so exactly one caller takes the member set and unsubscribes
                // it.
                unsubscribed = true;
                toUnsubscribe = subscriptions;
                subscriptions = null;
            }
        }
        // we will only get here once
        unsubscribeFromAll(toUnsubscribe);
    }

    private static void unsubscribeFromAll(Collection<Subscription> subscriptions) {
        if (subscriptions == null) {
            return;
        }
        List<Throwable> es = null;
        // Every member is tried even if earlier ones throw; the errors are gathered.
        for (Subscription s : subscriptions) {
            try {
                s.unsubscribe();
            } catch (Throwable e) {
                if (es == null) {
                    es = new ArrayList<Throwable>();
                }
                es.add(e);
            }
        }
        // Throws nothing for a null list; one error is rethrown, several become a
        // CompositeException.
        Exceptions.throwIfAny(es);
    }

    /**
     * Returns true if this composite is not unsubscribed and contains subscriptions.
     * @return {@code true} if this composite is not unsubscribed and contains subscriptions.
     */
    public boolean hasSubscriptions() {
        if (!unsubscribed) {
            synchronized (this) {
                return !unsubscribed && subscriptions != null && !subscriptions.isEmpty();
            }
        }
        return false;
    }
}
