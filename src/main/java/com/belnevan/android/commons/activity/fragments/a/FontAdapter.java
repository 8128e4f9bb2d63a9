/*
 * Keeps fonts as two parallel lists, names and typefaces, and shows each one as a TextView row
 * that draws its name in its own typeface. addFonts appends pairs in matching order. The row count
 * comes from the typefaces list, while items, positions and lookups use the names list, so both
 * lists must stay the same length. getView and getDropDownView share one row builder.
 */
package com.belnevan.android.commons.activity.fragments.a;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belnevan.android.commons.LayoutResources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Adapter for font name display.
 */
public class FontAdapter extends ArrayAdapter {

    /**
     * Index i of typefaces and index i of names describe the same font.
     */
    protected final List<Typeface> typefaces;
    protected final List<String> names;
    protected final LayoutInflater inflater;

    @Override
    public int getPosition(Object item) {
        // Casts the item to String, so a non-String item throws ClassCastException. A name that is
        // not present gives -1.
        return indexOfName((String)item);
    }

    public FontAdapter(final Context context) {
        super(context, 0);
        typefaces = new ArrayList<Typeface>();
        names = new ArrayList<String>();
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public boolean isEmpty() {
        // Emptiness and count depend only on typefaces, and items are the names. The base
        // adapter's own item list is never filled here.
        return typefaces.size() == 0;
    }

    @Override
    public int getCount() {
        return typefaces.size();
    }

    /**
     * Both arrays are appended as given, so they must have equal length and the same order, or
     * getTypeface and getItem will pair the wrong entries.
     */
    public void addFonts(String[] names, Typeface[] typefaces) {
        this.names.addAll(Arrays.asList(names));
        this.typefaces.addAll(Arrays.asList(typefaces));
    }

    public Typeface getTypeface(int pos) {
        return typefaces.get(pos);
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int indexOfName(String name) {
        return names.indexOf(name);
    }

    /**
     * Returns font name of the given typeface.
     * @param typeface typeface instance.
     * @return font name of the given typeface or null if not found.
     */
    public String nameOf(Typeface typeface) {
        // Linear scan by equals. The first matching typeface wins, so with duplicates the earlier
        // name is returned.
        String name = null;
        for (int i = 0; i < typefaces.size(); i++) {
            if (typefaces.get(i).equals(typeface)) {
                name = names.get(i);
                break;
            }
        }
        return name;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent);
    }

    protected View createView(int position, View convertView, ViewGroup parent) {
        TextView view;
        // Reuses a recycled row. It is cast to TextView because every row this adapter inflates is
        // one.
        if (convertView != null) {
            view = (TextView)convertView;
        } else {
           view = (TextView) inflater.inflate(LayoutResources.font_adapter_item, parent, false);
        }
        view.setText(names.get(position));
        view.setTypeface(typefaces.get(position));
        return view;
    }
}
