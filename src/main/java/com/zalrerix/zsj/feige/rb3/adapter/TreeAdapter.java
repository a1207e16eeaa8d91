package com.zalrerix.zsj.feige.rb3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrerix.zsj.feige.R;
import com.zalrerix.zsj.feige.rb3.bean.TreePoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Department tree over a flat list of TreePoint rows (already in tree order). Top-level rows are
 * always shown; a row's children show once it is expanded. Tapping a row's name expands or
 * collapses it; tapping its check box selects it (one row at a time).
 */
public class TreeAdapter extends BaseAdapter {

    public interface onItemChildListener {
        void onSelectClick(int position, TreePoint treePoint);

        void onZkClick(int position, TreePoint treePoint);
    }

    private Context context;
    private List<TreePoint> pointList;
    private HashMap<String, TreePoint> pointMap;
    private Set<String> expanded = new HashSet<>();
    private List<TreePoint> shown = new ArrayList<>();
    private onItemChildListener listener;

    public TreeAdapter(Context context, List<TreePoint> pointList, HashMap<String, TreePoint> pointMap) {
        this.context = context;
        this.pointList = pointList;
        this.pointMap = pointMap;
        updateShown();
    }

    public void setOnItemChildClickListener(onItemChildListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        updateShown();
        super.notifyDataSetChanged();
    }

    private void updateShown() {
        shown.clear();
        for (TreePoint p : pointList) {
            if (isVisible(p)) shown.add(p);
        }
    }

    private boolean isVisible(TreePoint p) {
        TreePoint parent = pointMap.get(p.getPARENTID());
        while (parent != null && parent != p) {
            if (!expanded.contains(parent.getID())) return false;
            p = parent;
            parent = pointMap.get(p.getPARENTID());
        }
        return true;
    }

    private boolean hasChildren(TreePoint p) {
        for (TreePoint c : pointList) {
            if (p.getID().equals(c.getPARENTID())) return true;
        }
        return false;
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Object getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_treeview, parent, false);
        }
        final TreePoint point = shown.get(position);
        TextView text = convertView.findViewById(R.id.text);
        ImageView ivSelect = convertView.findViewById(R.id.iv_select);
        String mark = hasChildren(point) ? (expanded.contains(point.getID()) ? "▾ " : "▸ ") : "  ";
        text.setText(mark + point.getNNAME());
        int level = 0;
        for (TreePoint p = pointMap.get(point.getPARENTID()); p != null && level < 20; p = pointMap.get(p.getPARENTID())) {
            level++;
        }
        float dp = context.getResources().getDisplayMetrics().density;
        convertView.setPadding((int) ((12 + 20 * level) * dp), convertView.getPaddingTop(), convertView.getPaddingRight(), convertView.getPaddingBottom());
        ivSelect.setImageResource(point.isSelected() ? R.drawable.select : R.drawable.unselect);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expanded.contains(point.getID())) {
                    expanded.remove(point.getID());
                } else {
                    expanded.add(point.getID());
                }
                if (listener != null) listener.onZkClick(position, point);
                notifyDataSetChanged();
            }
        });
        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener sees the row before it is marked selected.
                if (listener != null) listener.onSelectClick(position, point);
                for (TreePoint p : pointList) {
                    p.setSelected(p == point);
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
