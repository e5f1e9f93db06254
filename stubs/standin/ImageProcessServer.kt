// Stand-in for the TextIn-style image services the image-processing module calls (outside server; no
// served package removes watermarks or detects tampering): each endpoint takes the raw image and
// answers from its pixels: light grey marks whitened (watermark), a 3x3 mean (moire), coloured ink
// whitened (handwriting), blocks whose pixel noise stands out from the rest marked (tamper check).
package standin

import com.sun.net.httpserver.HttpExchange
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Base64
import javax.imageio.ImageIO

object ImageProcessServer {
    const val PORT = 18081

    fun start() = StandIns.serve(
        PORT, mapOf(
            "/ai/service/v1/image/watermark_remove" to image { whiten(it) { r, g, b -> spread(r, g, b) < 30 && luma(r, g, b) in 100..249 } },
            "/ai/service/v1/image/moire_remove" to image { mean3(it) },
            "/ai/service/v1/handwritten_erase" to image { whiten(it) { r, g, b -> spread(r, g, b) > 60 } },
            "/ai/service/v1/image/tamper_detect" to { exchange -> read(exchange)?.let { answer(exchange, tamper(it)) } }
        )
    )

    private fun image(process: (BufferedImage) -> BufferedImage): (HttpExchange) -> Unit = { exchange ->
        read(exchange)?.let { answer(exchange, """{"image":"${png(process(it))}"}""") }
    }

    /** The posted image as RGB, or null after answering TextIn's "not an image" code. */
    private fun read(exchange: HttpExchange): BufferedImage? {
        val src = ImageIO.read(ByteArrayInputStream(exchange.requestBody.readBytes()))
        if (src == null) {
            StandIns.reply(exchange, 200, """{"code":40303,"message":"image format not supported"}""".toByteArray())
            return null
        }
        return BufferedImage(src.width, src.height, BufferedImage.TYPE_INT_RGB).apply { graphics.drawImage(src, 0, 0, null) }
    }

    private fun answer(exchange: HttpExchange, result: String) =
        StandIns.reply(exchange, 200, """{"code":200,"message":"success","result":$result}""".toByteArray())

    private fun png(img: BufferedImage): String =
        Base64.getEncoder().encodeToString(ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray())

    private fun spread(r: Int, g: Int, b: Int) = maxOf(r, g, b) - minOf(r, g, b)
    private fun luma(r: Int, g: Int, b: Int) = (r * 299 + g * 587 + b * 114) / 1000

    private fun whiten(img: BufferedImage, mark: (Int, Int, Int) -> Boolean): BufferedImage {
        for (y in 0 until img.height) for (x in 0 until img.width) {
            val c = img.getRGB(x, y)
            if (mark(c shr 16 and 255, c shr 8 and 255, c and 255)) img.setRGB(x, y, 0xFFFFFF)
        }
        return img
    }

    private fun mean3(img: BufferedImage): BufferedImage {
        val out = BufferedImage(img.width, img.height, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until img.height) for (x in 0 until img.width) {
            var r = 0; var g = 0; var b = 0; var n = 0
            for (yy in maxOf(0, y - 1)..minOf(img.height - 1, y + 1)) for (xx in maxOf(0, x - 1)..minOf(img.width - 1, x + 1)) {
                val c = img.getRGB(xx, yy)
                r += c shr 16 and 255; g += c shr 8 and 255; b += c and 255; n++
            }
            out.setRGB(x, y, (r / n shl 16) or (g / n shl 8) or (b / n))
        }
        return out
    }

    /** Mean step between neighbouring pixels per 16x16 block; a block far off the median is suspect. */
    private fun tamper(img: BufferedImage): String {
        val size = 16
        val blocks = mutableListOf<Triple<Int, Int, Double>>()
        for (by in 0 until img.height / size) for (bx in 0 until img.width / size) {
            var sum = 0L
            for (y in by * size until (by + 1) * size) for (x in bx * size + 1 until (bx + 1) * size) {
                sum += Math.abs((img.getRGB(x, y) and 255) - (img.getRGB(x - 1, y) and 255))
            }
            blocks += Triple(bx, by, sum.toDouble() / (size * (size - 1)))
        }
        val median = blocks.map { it.third }.sorted().let { if (it.isEmpty()) 0.0 else it[it.size / 2] }
        val suspect = blocks.filter { median > 2 && (it.third < median / 4 || it.third > median * 4) }
        val g = img.createGraphics()
        g.color = Color.RED
        suspect.forEach { (bx, by) -> g.drawRect(bx * size, by * size, size - 1, size - 1) }
        g.dispose()
        return """{"image":"${png(img)}","is_tampered":${suspect.isNotEmpty()}}"""
    }
}
