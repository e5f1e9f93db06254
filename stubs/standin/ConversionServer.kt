// Stand-in for the office module's conversion service (an outside server, not in the repo): the
// endpoints ConversionService calls (doc2pdf, pdf2doc, query) and the result download, converting
// for real with PDFBox (PDF), POI (docx/xlsx/pptx) and jsoup (web pages). Text goes into PDFs in the
// CJK font StandIns.CJK_FONT, which holds Latin and Chinese (a character it lacks comes out as '?').
// It answers on a plain socket rather than StandIns.serve: the app's downloader (Aria) looks its
// length header up as "Content-Length" exactly, and the JDK server sends "Content-length".
package standin

import java.awt.Rectangle
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URI
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread
import okhttp3.MultipartReader
import okio.Buffer
import org.apache.fontbox.ttf.TrueTypeCollection
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException
import org.apache.pdfbox.pdmodel.font.PDType0Font
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject
import org.apache.pdfbox.text.PDFTextStripper
import org.apache.poi.ss.usermodel.DataFormatter
import org.apache.poi.xslf.usermodel.XMLSlideShow
import org.apache.poi.xslf.usermodel.XSLFTextShape
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.apache.poi.xwpf.usermodel.BreakType
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.jsoup.Jsoup

object ConversionServer {
    const val PORT = 18083

    /** A task: "Doing" while it converts, then "Done" with its file, or "Failed" with a reason. */
    private class Task(val status: String, val name: String = "", val bytes: ByteArray? = null,
                       val toPdf: Boolean = false, val pages: Int? = null, val reason: String? = null)

    private val tasks = ConcurrentHashMap<String, Task>()

    private class Request(val method: String, val path: String, val headers: Map<String, String>, val body: ByteArray)
    private class Reply(val code: Int, val type: String, val body: ByteArray, val range: String? = null)

    private var server: ServerSocket? = null

    @Synchronized
    fun start() {
        if (server != null) return
        // Another Robolectric sandbox (its own copy of this class) may already serve the port.
        val socket = try {
            ServerSocket(PORT, 50, InetAddress.getLoopbackAddress()).also { server = it }
        } catch (e: java.net.BindException) {
            return
        }
        thread(isDaemon = true, name = "conversion-server") {
            while (true) {
                val client = socket.accept()
                thread(isDaemon = true) { client.use { serve(it) } }
            }
        }
    }

    /** One HTTP/1.1 exchange per connection. */
    private fun serve(client: Socket) {
        val input = BufferedInputStream(client.getInputStream())
        val head = generateSequence { readLine(input) }.takeWhile { it.isNotEmpty() }.toList()
        if (head.isEmpty()) return
        val headers = head.drop(1).associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
        val body = ByteArray(headers["content-length"]?.toInt() ?: 0).also { DataInputStream(input).readFully(it) }
        val (method, target) = head[0].split(' ')
        val request = Request(method, URI(target).path, headers, body)
        val reply = try {
            when {
                request.path == "/doc2pdf" -> accept(request, toPdf = true)
                request.path == "/pdf2doc" -> accept(request, toPdf = false)
                request.path == "/query" -> query(request)
                request.path.startsWith("/download/") -> download(request)
                else -> Reply(404, "text/plain", ByteArray(0))
            }
        } catch (e: Exception) {
            Reply(500, "text/plain", e.toString().toByteArray())
        }
        val out = client.getOutputStream()
        out.write(("HTTP/1.1 ${reply.code} ${if (reply.code < 400) "OK" else "Error"}\r\nContent-Type: ${reply.type}\r\n" +
            (reply.range?.let { "Content-Range: $it\r\n" } ?: "") +
            "Content-Length: ${reply.body.size}\r\nConnection: close\r\n\r\n").toByteArray())
        if (method != "HEAD") out.write(reply.body)
        out.flush()
    }

    private fun readLine(input: BufferedInputStream): String? {
        val line = ByteArrayOutputStream()
        while (true) {
            val b = input.read()
            if (b < 0) return if (line.size() == 0) null else line.toString(Charsets.UTF_8)
            if (b == '\n'.code) return line.toString(Charsets.UTF_8).trimEnd('\r')
            line.write(b)
        }
    }

    private fun accept(request: Request, toPdf: Boolean): Reply {
        val contentType = request.headers["content-type"] ?: ""
        val body = request.body
        val fields = HashMap<String, String>()
        var fileName = ""
        var file = ByteArray(0)
        if (contentType.startsWith("multipart/")) {
            val reader = MultipartReader(Buffer().write(body), contentType.substringAfter("boundary=").trim('"'))
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"] ?: ""
                val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: continue
                val partName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                if (partName != null) {
                    fileName = partName
                    file = part.body.readByteArray()
                } else {
                    fields[name] = part.body.readUtf8()
                }
            }
        } else {
            fields.putAll(form(String(body, Charsets.UTF_8)))
        }
        val type = fields["type"]?.lowercase() ?: ""
        val token = UUID.randomUUID().toString()
        tasks[token] = Task("Doing")
        thread(name = "conversion-$token") {
            tasks[token] = try {
                if (toPdf) {
                    val (name, pdf) = if (type == "url") webToPdf(fields["url"] ?: "") else fileToPdf(fileName, type, file)
                    Task("Done", name, pdf, true, Loader.loadPDF(pdf).use { it.numberOfPages })
                } else {
                    Task("Done", fileName.substringBeforeLast('.') + "." + type, pdfToFile(file, type, fields["password"] ?: ""))
                }
            } catch (e: InvalidPasswordException) {
                Task("Failed", reason = "Password wrong")
            } catch (e: Exception) {
                Task("Failed", reason = "转换失败：${e.message}")
            }
        }
        return json("""{"code":10000,"msg":"ok","result":{"token":"$token"}}""")
    }

    private fun query(request: Request): Reply {
        val token = form(String(request.body, Charsets.UTF_8))["token"] ?: ""
        val task = tasks[token] ?: return json("""{"code":10001,"msg":"任务不存在","token":"$token","result":null}""")
        val url = "http://localhost:$PORT/download/$token/" + URLEncoder.encode(task.name, "UTF-8").replace("+", "%20")
        val result = when (task.status) {
            "Done" -> if (task.toPdf) """{"status":"Done","pdfurl":"$url","count":${task.pages}}""" else """{"status":"Done","fileurl":"$url"}"""
            "Failed" -> """{"status":"Failed","reason":"${task.reason!!.replace("\"", "'")}"}"""
            else -> """{"status":"${task.status}"}"""
        }
        return json("""{"code":10000,"msg":"ok","token":"$token","result":$result}""")
    }

    private fun download(request: Request): Reply {
        val token = request.path.removePrefix("/download/").substringBefore('/')
        val bytes = tasks[token]?.bytes ?: return Reply(404, "text/plain", ByteArray(0))
        val range = Regex("bytes=(\\d+)-(\\d*)").find(request.headers["range"] ?: "")
            ?: return Reply(200, "application/octet-stream", bytes)
        val from = range.groupValues[1].toInt()
        val to = range.groupValues[2].toIntOrNull() ?: (bytes.size - 1)
        return Reply(206, "application/octet-stream", bytes.copyOfRange(from, to + 1), "bytes $from-$to/${bytes.size}")
    }

    private fun json(text: String) = Reply(200, "application/json; charset=utf-8", text.toByteArray())

    private fun form(body: String) = body.split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    // --- PDF to docx / xlsx / pptx / txt: the text of each page --------------------------------------

    private fun pdfToFile(pdf: ByteArray, type: String, password: String): ByteArray =
        Loader.loadPDF(pdf, password).use { doc ->
            val pages = (1..doc.numberOfPages).map { i ->
                PDFTextStripper().apply { startPage = i; endPage = i }.getText(doc).lines().filter { it.isNotBlank() }
            }
            val out = ByteArrayOutputStream()
            when (type) {
                "docx" -> XWPFDocument().use { word ->
                    pages.forEachIndexed { i, lines ->
                        lines.forEach { word.createParagraph().createRun().setText(it) }
                        if (i < pages.size - 1) word.createParagraph().createRun().addBreak(BreakType.PAGE)
                    }
                    word.write(out)
                }
                "xlsx" -> XSSFWorkbook().use { book ->
                    pages.forEachIndexed { i, lines ->
                        val sheet = book.createSheet("Page ${i + 1}")
                        lines.forEachIndexed { r, line ->
                            val row = sheet.createRow(r)
                            line.trim().split(Regex("\\t|\\s{2,}")).forEachIndexed { c, cell -> row.createCell(c).setCellValue(cell) }
                        }
                    }
                    book.write(out)
                }
                "pptx" -> XMLSlideShow().use { show ->
                    pages.forEach { lines ->
                        show.createSlide().createTextBox().apply {
                            anchor = Rectangle(40, 40, 640, 460)
                            text = lines.joinToString("\n")
                        }
                    }
                    show.write(out)
                }
                "txt" -> out.write(pages.joinToString("\n\n") { it.joinToString("\n") }.toByteArray())
                else -> throw IllegalArgumentException("不支持的格式 $type")
            }
            out.toByteArray()
        }

    // --- docx / xlsx / pptx / txt / image / web page to PDF ---------------------------------------------

    private fun fileToPdf(fileName: String, type: String, bytes: ByteArray): Pair<String, ByteArray> {
        val name = fileName.substringBeforeLast('.') + ".pdf"
        val pages: List<List<String>> = when (type) {
            "docx", "doc" -> listOf(XWPFDocument(bytes.inputStream()).use { d -> d.paragraphs.map { it.text } })
            "xlsx", "xls" -> XSSFWorkbook(bytes.inputStream()).use { book ->
                val formatter = DataFormatter()
                book.map { sheet -> sheet.map { row -> row.joinToString("    ") { formatter.formatCellValue(it) } } }
            }
            "pptx", "ppt" -> XMLSlideShow(bytes.inputStream()).use { show ->
                show.slides.map { slide -> slide.shapes.filterIsInstance<XSLFTextShape>().flatMap { it.text.lines() } }
            }
            "txt" -> listOf(String(bytes, Charsets.UTF_8).lines())
            "jpg", "jpeg", "png", "bmp", "gif" -> return name to imageToPdf(fileName, bytes)
            else -> throw IllegalArgumentException("不支持的格式 $type")
        }
        return name to textToPdf(pages)
    }

    private fun webToPdf(url: String): Pair<String, ByteArray> {
        val page = Jsoup.connect(url).get()
        val lines = listOf(page.title(), "") + page.body().select("h1,h2,h3,h4,p,li,td,pre").map { it.text() }
        return ((URI(url).host ?: "web") + ".pdf") to textToPdf(listOf(lines))
    }

    private fun imageToPdf(fileName: String, bytes: ByteArray): ByteArray = PDDocument().use { doc ->
        val image = PDImageXObject.createFromByteArray(doc, bytes, fileName)
        val page = PDPage(PDRectangle(image.width.toFloat(), image.height.toFloat()))
        doc.addPage(page)
        PDPageContentStream(doc, page).use { it.drawImage(image, 0f, 0f) }
        ByteArrayOutputStream().also { doc.save(it) }.toByteArray()
    }

    /** Each source page starts a new A4 page; long lines wrap, full pages continue on the next. */
    private fun textToPdf(pages: List<List<String>>): ByteArray = TrueTypeCollection(File(StandIns.CJK_FONT)).use { fonts -> PDDocument().use { doc ->
        val font = PDType0Font.load(doc, fonts.getFontByName(StandIns.CJK_FONT_NAME), true)
        val size = 12f
        val margin = 50f
        val width = PDRectangle.A4.width - 2 * margin
        val printable = { s: String -> s.map { c -> if (c == '\t') ' ' else if (runCatching { font.encode(c.toString()) }.isSuccess) c else '?' }.joinToString("") }
        val widthOf = { s: String -> font.getStringWidth(s) / 1000 * size }
        pages.ifEmpty { listOf(emptyList()) }.forEach { lines ->
            val wrapped = lines.map(printable).flatMap { line ->
                val out = mutableListOf<String>()
                var rest = line
                while (widthOf(rest) > width) {
                    var cut = rest.length
                    while (cut > 1 && widthOf(rest.substring(0, cut)) > width) cut--
                    out += rest.substring(0, cut)
                    rest = rest.substring(cut)
                }
                out + rest
            }
            wrapped.chunked(((PDRectangle.A4.height - 2 * margin) / (size * 1.4f)).toInt()).ifEmpty { listOf(emptyList()) }.forEach { chunk ->
                val page = PDPage(PDRectangle.A4)
                doc.addPage(page)
                PDPageContentStream(doc, page).use { cs ->
                    cs.beginText()
                    cs.setFont(font, size)
                    cs.setLeading(size * 1.4f)
                    cs.newLineAtOffset(margin, PDRectangle.A4.height - margin)
                    chunk.forEach { cs.showText(it); cs.newLine() }
                    cs.endText()
                }
            }
        }
        ByteArrayOutputStream().also { doc.save(it) }.toByteArray()
    } }
}
