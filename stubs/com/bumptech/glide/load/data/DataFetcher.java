// Stand-in for Glide's DataFetcher: loads the data of one model.
package com.bumptech.glide.load.data;

import java.io.IOException;

public interface DataFetcher {
    Object loadData() throws IOException;
}
