package me.hgj.jetpackmvvm.network.weaknetwork

import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Okio
import okio.Sink

/**
 * A buffered sink that hands all that is written to it, in any form, on to [sink] at most byteCount bytes at a
 * time, flushing each part: the parts are cut below the buffer.
 */
class ByteCountBufferedSinkV3 private constructor(private val delegate: BufferedSink) :
    BufferedSink by delegate {
    constructor(sink: Sink, byteCount: Long) : this(Okio.buffer(object : ForwardingSink(sink) {
        override fun write(source: Buffer, count: Long) {
            var left = count
            while (left > 0) {
                val part = if (byteCount > 0) minOf(left, byteCount) else left
                super.write(source, part)
                super.flush()
                left -= part
            }
        }
    }))
}

/** okio here is 1.x, so the okhttp 4.x sink is the same one. */
typealias ByteCountBufferedSinkV4 = ByteCountBufferedSinkV3
