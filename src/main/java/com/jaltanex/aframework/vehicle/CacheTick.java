package com.jaltanex.aframework.vehicle;

import org.xutils.db.annotation.Column;

/**
 * The time a cache was last written, kept by its subclasses' tables.
 */
public class CacheTick {
    @Column(name = "id", isId = true)
    private int id;

    @Column(name = "tick")
    private long tick;

    public int getId() {
        return id;
    }

    public CacheTick setId(int id) {
        this.id = id;
        return this;
    }

    public long getTick() {
        return tick;
    }

    public CacheTick setTick(long tick) {
        this.tick = tick;
        return this;
    }
}
