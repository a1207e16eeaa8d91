/*
 * Computes a node's depth by following PARENTID links through the id map until a parent id is null
 * or not a key in the map.
 */
package com.zalrerix.zsj.feige.utils;

import com.zalrerix.zsj.feige.rb3.bean.TreePoint;

import java.util.Map;

/**
 * 部门树：map以ID为键，节点的PARENTID不在map里时就是根节点
 */
public class TreeUtils {

    /**
     * 节点的层级：根节点为0，子节点为1，依此类推
     */
    public static int getLevel(TreePoint point, Map<String, TreePoint> map) {
        // Example: root A, child B and grandchild C; for C the walk finds B and then A, then A's
        // parent is not found, so the level is 2.
        int level = 0;
        TreePoint parent = getTreePoint(point.getPARENTID(), map);
        // 层级不超过map的大小，防止数据成环时死循环
        while (parent != null && level < map.size()) {
            level++;
            parent = getTreePoint(parent.getPARENTID(), map);
        }
        return level;
    }

    public static TreePoint getTreePoint(String id, Map<String, TreePoint> map) {
        return id == null ? null : map.get(id);
    }
}
