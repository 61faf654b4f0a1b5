package me.hgj.jetpackmvvm.network.weaknetwork

import okio.Buffer
import okio.BufferedSink
import okio.Okio
import okio.Sink

/** A buffered sink that hands what it is given on to [sink] at most byteCount bytes at a time, flushing each part. */
class ByteCountBufferedSinkV3 private constructor(private val delegate: BufferedSink, private val byteCount: Long) :
    BufferedSink by delegate {
    constructor(sink: Sink, byteCount: Long) : this(Okio.buffer(sink), byteCount)

    override fun write(source: Buffer, byteCount: Long) {
        var left = byteCount
        while (left > 0) {
            val part = if (this.byteCount > 0) minOf(left, this.byteCount) else left
            delegate.write(source, part)
            delegate.flush()
            left -= part
        }
    }
}

/** okio here is 1.x, so the okhttp 4.x sink is the same one. */
typealias ByteCountBufferedSinkV4 = ByteCountBufferedSinkV3
