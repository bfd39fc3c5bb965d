// Stand-in for Glide's request-manager tree node, a marker here.
package com.bumptech.glide.manager;

public interface RequestManagerTreeNode {
}
