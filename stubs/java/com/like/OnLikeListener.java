// Stand-in for com.like LikeButton (not served by the registry): callback for a user's like/unlike tap.
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
