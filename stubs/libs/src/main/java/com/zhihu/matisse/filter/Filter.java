// Stand-in for Matisse's Filter: a rule that can refuse a media item of the given types.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {
    /** the types this filter looks at */
    public abstract Set<MimeType> constraintTypes();

    /** null when the item may be picked, else why not */
    public abstract IncapableCause filter(Context context, Item item);
}
