/*
 * Wraps an ArrayList behind a read-write lock, so many threads may read at once while adds, clears
 * and replacements run alone. Reads that hand out elements return copies, so callers never hold
 * the live list outside the lock.
 */
package pa.sher.common.concurrent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class SynchronizedList<T> implements Iterable<T> {
    /**
     * Only touched while holding readLock or writeLock, and never returned directly.
     */
    private final ArrayList<T> items = new ArrayList<>();

    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final Lock readLock = lock.readLock();
    private final Lock writeLock = lock.writeLock();

    public void add(T value) {
        writeLock.lock();
        try {
            items.add(value);
        } finally {
            writeLock.unlock();
        }
    }

    public List<T> snapshot() {
        readLock.lock();
        try {
            return new ArrayList<>(items);
        } finally {
            readLock.unlock();
        }
    }

    public int size() {
        readLock.lock();
        try {
            return items.size();
        } finally {
            readLock.unlock();
        }
    }

    public void clear() {
        writeLock.lock();
        try {
            items.clear();
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * The clear and addAll run under one write lock, so no reader sees the list empty between
     * them.
     */
    public void replaceAll(List<T> values) {
        writeLock.lock();
        try {
            items.clear();
            items.addAll(values);
        } finally {
            writeLock.unlock();
        }
    }

    public int indexOf(T value) {
        readLock.lock();

        try {
            return items.indexOf(value);
        } finally {
            readLock.unlock();
        }
    }

    public boolean isEmpty() {
        readLock.lock();

        try {
            return items.size() == 0;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Iteration runs over a copy taken by snapshot, so adds made during the loop do not throw
     * ConcurrentModificationException and are not seen.
     */
    @Override
    public Iterator<T> iterator() {
        return snapshot().iterator();
    }
}
