// Stand-in for the resume-template service the docx module calls (not the app's code): lists the
// templates it holds, each with a preview picture and a Word document it writes from the template's
// title. Base URL: system property template.url.
package standin

import org.json.JSONArray
import org.json.JSONObject
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO

object TemplateServer {
    const val PORT = 18087

    private val titles = listOf("简约个人求职简历", "行政管理求职简历", "应届毕业生简历", "设计师作品简历")
    private val colors = listOf(Color(0x42A5F5), Color(0x66BB6A), Color(0xFFA726), Color(0xAB47BC))

    private fun base() = "http://localhost:$PORT/"

    fun start() = StandIns.serve(PORT, mapOf(
        "/api/resume/templates" to { ex ->
            val list = JSONArray(titles.indices.map {
                JSONObject().put("type", "resume").put("title", titles[it])
                    .put("img", base() + "img/$it.png").put("doc", base() + "doc/$it.docx")
            })
            StandIns.reply(ex, 200, list.toString().toByteArray())
        },
        "/img/" to { ex ->
            val i = ex.requestURI.path.substringAfterLast('/').substringBefore('.').toInt()
            val img = BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB)
            img.createGraphics().apply { color = colors[i]; fillRect(0, 0, 120, 160); dispose() }
            StandIns.reply(ex, 200, ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray(), "image/png")
        },
        "/doc/" to { ex ->
            val i = ex.requestURI.path.substringAfterLast('/').substringBefore('.').toInt()
            StandIns.reply(ex, 200, docx(titles[i]), "application/vnd.openxmlformats-officedocument.wordprocessingml.document")
        }
    ))

    /** A one-paragraph Word document holding [text]. */
    private fun docx(text: String): ByteArray {
        val parts = mapOf(
            "[Content_Types].xml" to "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\"><Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/><Default Extension=\"xml\" ContentType=\"application/xml\"/><Override PartName=\"/word/document.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml\"/></Types>",
            "_rels/.rels" to "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\"><Relationship Id=\"rId1\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument\" Target=\"word/document.xml\"/></Relationships>",
            "word/document.xml" to "<?xml version=\"1.0\" encoding=\"UTF-8\"?><w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body><w:p><w:r><w:t>$text</w:t></w:r></w:p></w:body></w:document>"
        )
        return ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { zip -> parts.forEach { (n, x) -> zip.putNextEntry(ZipEntry(n)); zip.write(x.toByteArray()); zip.closeEntry() } }
        }.toByteArray()
    }
}
