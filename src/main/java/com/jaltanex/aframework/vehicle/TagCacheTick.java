/*
 * Adds a tag column to the fields inherited from CacheTick and stores them in the tag_cache_tick
 * table.
 */
package com.jaltanex.aframework.vehicle;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "tag_cache_tick")
public class TagCacheTick extends CacheTick{
    @Column(name = "tag")
    private String tag;

    public String getTag() {
        return tag;
    }

    public TagCacheTick setTag(String tag) {
        this.tag = tag;
        return this;
    }
}
