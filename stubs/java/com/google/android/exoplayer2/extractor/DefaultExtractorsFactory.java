// Stand-in for ExoPlayer's 2.5 API (only later versions, with another API, are served): it holds no extractors, as nothing is decoded.
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory {
}
