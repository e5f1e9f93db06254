// Android glue for a plain Maven build; gmavenplus runs it in phase generate-sources, after Maven
// resolved the dependencies (the pinned flat list that tools/android-deps.py writes into pom.xml).
// 1. Unpacks each AAR under target/aar/ and hands its classes.jar to Maven in place of the .aar
//    (Maven puts no .aar on a class path), so kotlinc, javac and surefire all see its classes.
// 2. Links src/main/res + every AAR's res/ with Debian's aapt (v1) into target/android/resources.ap_
//    and writes R.java (non-final ids) for the app's packages (android.package, android.extraPackages)
//    and for every AAR that has resources (only its own symbols).  A package whose R.java is checked
//    in keeps it: src/main/res/values/public.xml (tools/public-xml.py) pins its ids.
// 3. Copies src/main/java and stubs/ to target/sources, less the files that pom.xml's build.excludes
//    lists (those that do not compile yet), and compiles that copy in place of src/main/java.
// 4. Writes com/android/tools/test_config.properties so Robolectric loads those binary resources.
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def props = project.properties
def base = project.basedir
def build = new File(project.build.directory)
def aarDir = new File(build, "aar")
def aapt = props["android.aapt"] ?: "aapt"
def fwRes = props["android.frameworkRes"] ?: "/usr/share/android-framework-res/framework-res.apk"
def run = { List cmd ->
    def p
    try { p = cmd.execute() } catch (IOException e) {
        throw new IllegalStateException("cannot run ${cmd[0]}: apt-get install aapt android-framework-res", e)
    }
    def out = new StringBuffer(), err = new StringBuffer()
    p.consumeProcessOutput(out, err)
    if (p.waitFor() != 0) throw new IllegalStateException("${cmd.take(2).join(' ')} failed:\n${err}${out}")
    out.toString()
}
def newestIn = { File dir -> def t = 0L; if (dir.exists()) dir.eachFileRecurse { t = Math.max(t, it.lastModified()) }; t }

// --- 1. AARs ----------------------------------------------------------------------------------
// Debian's aapt is Android 10's aapt v1 and its framework-res is API 29: resources written for aapt2
// and newer platforms are rewritten once, when an AAR is unpacked.
def fwAttrsFile = new File(build, "android/framework-attrs.txt")
if (!fwAttrsFile.exists()) {
    def names = (run([aapt, "dump", "resources", fwRes]) =~ /spec resource 0x0101\p{XDigit}{4} android:attr\/(\w+)/).collect { it[1] }
    if (names.size() < 1000) throw new IllegalStateException("no framework attrs read from ${fwRes}")
    fwAttrsFile.parentFile.mkdirs()
    fwAttrsFile.text = names.join("\n")
}
def fwAttrs = fwAttrsFile.readLines() as Set
def newAttrs = [] as Set   // android:X that API 29 lacks (lStar, ...): kept as app attr android_X
def compat = { File res, Map macros ->
    res.listFiles().findAll { it.name =~ /-v(3\d|[4-9]\d)(-|$)/ }.each { it.deleteDir() }   // API 30+ only
    res.eachFileRecurse { f ->
        if (!f.name.endsWith(".xml")) return
        def t = f.getText("UTF-8"), o = t
        t = t.replaceAll(/<macro name="[^"]+">[^<]*<\/macro>/, "")                           // aapt2 macros:
        t = t.replaceAll(/@macro\/(\w+)/) { all, n -> macros[n] ?: all }                       // inline them
        t = t.replaceAll(/<id name="([^"]+)"\s*(\/>|><\/id>)/, '<item type="id" name="$1"/>')
        if (!f.parentFile.name.startsWith("values")) t = t.replace('="@id/', '="@+id/')       // forward refs
        t = t.replaceAll(/<dimen name="([^"]+)">([^<]*%)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
        t = t.replaceAll(/<attr([^>]*?)name="android:(\w+)"([^>]*?)\/>/) { all, pre, n, post ->
            def rest = (pre + post).replaceAll(/\s*format="[^"]*"/, "")   // an android: attr has the framework's format
            if (n in fwAttrs) return "<attr${rest} name=\"android:${n}\"/>"
            newAttrs << n
            "<attr${rest} name=\"android_${n}\"/>"                           // same R.styleable field name
        }
        t = t.replaceAll(/<item name="android:(\w+)"[^>]*>[^<]*<\/item>/) { all, n -> n in fwAttrs ? all : "" }
        t = t.replaceAll(/\sandroid:(\w+)="[^"]*"/) { all, n -> n in fwAttrs ? all : "" }
        if (t != o) f.setText(t, "UTF-8")
    }
}

def jarHandler = new DefaultArtifactHandler("jar")
jarHandler.addedToClasspath = true
def resDirs = []
def aarSymbols = [:]   // AAR package -> ["type name": "int" | "int[]"] from its R.txt
def unpacked = []
project.artifacts.findAll { it.type == "aar" }.sort { it.id }.each { a ->
    def dest = new File(aarDir, "${a.groupId}/${a.artifactId}-${a.version}")
    if (!new File(dest, ".unpacked").exists()) {
        dest.deleteDir()
        new ZipFile(a.file).withCloseable { z ->
            z.entries().findAll { !it.directory }.each { e ->
                def out = new File(dest, e.name)
                out.parentFile.mkdirs()
                z.getInputStream(e).withCloseable { out.bytes = it.bytes }
            }
        }
        unpacked << dest
    }
    def classes = new File(dest, "classes.jar")
    if (classes.exists()) { a.file = classes; a.artifactHandler = jarHandler }   // now on the class paths
    def res = new File(dest, "res")
    if (res.directory && res.list().length > 0) resDirs << res
    def rtxt = new File(dest, "R.txt")
    def pkg = new File(dest, "AndroidManifest.xml").text =~ /package="([^"]+)"/
    if (rtxt.exists() && pkg.find()) {
        def syms = aarSymbols.computeIfAbsent(pkg.group(1)) { [:] }
        rtxt.eachLine { l -> def s = l.split(" "); if (s.size() > 2) syms[s[1] + " " + s[2]] = s[0] }
    }
}
def compatValues = new File(aarDir, "compat-res/values")
if (unpacked) {
    def macros = [:]
    resDirs.each { r -> r.eachFileRecurse { f ->
        if (f.name.endsWith(".xml")) (f.getText("UTF-8") =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { macros[it[1]] = it[2].trim() } } }
    unpacked.each { d -> if (new File(d, "res").directory) compat(new File(d, "res"), macros) }
    compatValues.mkdirs()
    def attrs = new File(compatValues, "attrs.xml")
    def all = ((attrs.exists() ? (attrs.text =~ /name="android_(\w+)"/).collect { it[1] } : []) + newAttrs).unique().sort()
    attrs.text = "<resources>\n" + all.collect { "    <attr name=\"android_${it}\" format=\"float|integer|boolean|color|dimension|reference|string|enum|flags|fraction\"/>" }.join("\n") + "\n</resources>\n"
    unpacked.each { new File(it, ".unpacked").text = "ok" }
}
if (compatValues.exists()) resDirs << compatValues.parentFile

// --- 2. aapt and R.java ---------------------------------------------------------------------------
def manifest = new File(base, "src/main/AndroidManifest.xml")
def ownRes = new File(base, "src/main/res")
def assets = new File(base, "src/main/assets")
def apk = new File(build, "android/resources.ap_")
def symbols = new File(build, "android/R.txt")
def rOut = new File(build, "generated-sources/r")
def givenR = [] as Set   // packages with a checked-in R.java
new File(base, "src/main/java").eachFileRecurse { f -> if (f.name == "R.java") givenR << (f.text =~ /package\s+([\w.]+)/)[0][1] }
def appPackages = ([props["android.package"]] + (props["android.extraPackages"] ?: "").split(/[,\s]+/).toList()).findAll { it } - givenR
def newest = [manifest.lastModified(), new File(base, "pom.xml").lastModified(), newestIn(ownRes), newestIn(assets)]
             .plus(resDirs.collect { new File(it.parentFile, ".unpacked").lastModified() }).max()
def stubRes = new File(base, "stubs/res")
if (stubRes.directory) resDirs.add(0, stubRes)
newest = [newest, newestIn(stubRes)].max()
if (!apk.exists() || !rOut.exists() || apk.lastModified() < newest) {
    rOut.deleteDir()
    def gen = new File(build, "android/gen")
    gen.mkdirs()
    def cmd = [aapt, "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id", "-M", manifest.path,
               "-I", fwRes, "-F", apk.path, "-J", gen.path, "--output-text-symbols", symbols.parentFile.path]
    if (assets.directory) cmd += ["-A", assets.path]
    ([ownRes].findAll { it.exists() } + resDirs).each { cmd += ["-S", it.path] }   // the first -S wins
    try { run(cmd) } catch (e) { apk.delete(); throw e }

    def table = [:]   // "type name" -> value, from the linked table
    symbols.eachLine { l -> def s = l.split(" ", 4); if (s.size() == 4) table[s[1] + " " + s[2]] = s[3] }
    def writeR = { String pkg, Map<String, String> syms ->
        def f = new File(rOut, pkg.replace('.', '/') + "/R.java")
        f.parentFile.mkdirs()
        f.withWriter("UTF-8") { w ->
            w << "package ${pkg};\n\npublic final class R {\n"
            syms.keySet().groupBy { it.split(" ")[0] }.sort().each { type, keys ->
                w << "  public static final class ${type} {\n"
                keys.sort().each { k ->   // a symbol the link dropped (e.g. -v31 only) gets 0 / { }
                    def jt = syms[k]
                    w << "    public static ${jt} ${k.split(" ")[1]} = ${table[k] ?: (jt == "int[]" ? "{ }" : "0")};\n"
                }
                w << "  }\n"
            }
            w << "}\n"
        }
    }
    def all = [:]
    symbols.eachLine { l -> def s = l.split(" "); if (s.size() > 2) all[s[1] + " " + s[2]] = s[0] }
    appPackages.each { writeR(it, all) }
    def libs = aarSymbols.findAll { pkg, syms -> syms && !(pkg in givenR) && !(pkg in appPackages) }
    libs.each { pkg, syms -> writeR(pkg, syms) }
    log.info("aapt: linked ${resDirs.size()} AAR res dirs; R.java for ${appPackages.size()} app and ${libs.size()} library packages")
}
project.addCompileSourceRoot(rOut.path)

// --- 3. the sources that compile -------------------------------------------------------------------
def matchers = (props["build.excludes"] ?: "").split(/\s+/).findAll { it }
        .collect { java.nio.file.FileSystems.default.getPathMatcher("glob:" + it) }
def srcCopy = new File(build, "sources")
srcCopy.deleteDir()
[new File(base, "src/main/java"), new File(base, "stubs")].findAll { it.directory }.each { root ->
    root.eachFileRecurse { f ->
        if (!(f.name.endsWith(".java") || f.name.endsWith(".kt"))) return
        def rel = root.toPath().relativize(f.toPath())
        if (matchers.any { it.matches(rel) }) return
        def out = new File(srcCopy, rel.toString())
        out.parentFile.mkdirs()
        out.bytes = f.bytes
    }
}
project.compileSourceRoots.remove(new File(base, "src/main/java").path)
project.addCompileSourceRoot(srcCopy.path)

// --- 4. Robolectric ---------------------------------------------------------------------------------
// Robolectric 4.18.1 reads these three keys; assets would travel inside the .ap_ (aapt -A).
def cfg = new File(project.build.testOutputDirectory, "com/android/tools/test_config.properties")
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${manifest.absolutePath}\nandroid_resource_apk=${apk.absolutePath}\n" +
           "android_custom_package=${props["android.package"] ?: ""}\n"
