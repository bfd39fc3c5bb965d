// Stand-in for the bundled image library's request options: the signature a load is cached under.
package com.bumptech.glide.request;

import com.bumptech.glide.load.Key;

public class RequestOptions {
    public Key signature;

    public RequestOptions signature(Key signature) {
        this.signature = signature;
        return this;
    }
}
