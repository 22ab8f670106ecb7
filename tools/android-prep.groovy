// Runs inside Maven (gmavenplus) after dependency resolution. Does three things:
// 1. copies src/main/java minus the globs in build-excludes.txt to the real source dir (target/src-main)
// 2. unpacks every resolved AAR and swaps the artifact's file for its classes.jar, so javac, kotlinc
//    and surefire see AAR classes like any jar
// 3. compiles src/main/res with all AAR res/ through aapt v1 (R.java for the app and every library
//    package, plus a resource APK), and writes com/android/tools/test_config.properties for Robolectric
import java.nio.file.*
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir.toPath()
def target = Paths.get(project.build.directory)
def props = project.properties

// ---- 1. filtered source copy
def srcIn = base.resolve('src/main/java'), srcOut = Paths.get(project.build.sourceDirectory)
def exFile = new File(System.getProperty('excludes.file') ?: props['excludes.file'] ?: base.resolve('build-excludes.txt').toString())
def globs = exFile.exists() ? exFile.readLines()*.trim().findAll { it && !it.startsWith('#') } : []
// a line "!glob" takes files back in that an earlier glob left out
def matchers = globs.findAll { !it.startsWith('!') }.collect { FileSystems.default.getPathMatcher('glob:' + it) }
def keepers = globs.findAll { it.startsWith('!') }.collect { FileSystems.default.getPathMatcher('glob:' + it.substring(1)) }
srcOut.toFile().deleteDir()
int copied = 0, skipped = 0
Files.walk(srcIn).filter { Files.isRegularFile(it) }.each { f ->
    def rel = srcIn.relativize(f)
    if (matchers.any { it.matches(rel) } && !keepers.any { it.matches(rel) }) { skipped++; return }
    def dst = srcOut.resolve(rel.toString()); Files.createDirectories(dst.parent)
    Files.copy(f, dst, StandardCopyOption.COPY_ATTRIBUTES); copied++
}
log.info("sources: ${copied} copied to ${srcOut}, ${skipped} excluded by ${exFile.name}")
// library stand-ins (stubs/lib) build with the main code; the server stand-in (stubs/server) with the tests
if (base.resolve('stubs/lib').toFile().isDirectory()) project.addCompileSourceRoot(base.resolve('stubs/lib').toString())
if (base.resolve('stubs/server').toFile().isDirectory()) project.addTestCompileSourceRoot(base.resolve('stubs/server').toString())

// ---- 2. AARs -> classes.jar on every class path
def handler = new DefaultArtifactHandler('aar'); handler.extension = 'aar'; handler.addedToClasspath = true; handler.language = 'java'
def libs = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = target.resolve("aar/${a.groupId}-${a.artifactId}-${a.baseVersion}").toFile()
    if (!new File(dir, '.done').exists()) {
        dir.deleteDir(); dir.mkdirs()
        new ZipFile(a.file).withCloseable { z -> z.entries().each { e ->
            def out = new File(dir, e.name)
            if (e.isDirectory()) { out.mkdirs(); return }
            out.parentFile.mkdirs(); out.bytes = z.getInputStream(e).bytes
            // aapt v1 rejects a format on framework attrs inside declare-styleable (aapt2 accepts it)
            if (e.name ==~ /res\/values[^\/]*\/.*\.xml/)
                out.text = out.text.replaceAll(/(<attr\s+)format="[^"]*"\s+(name="android:)/, '$1$2')
                                   .replaceAll(/(<attr\s+name="android:[^"]*")\s+format="[^"]*"/, '$1')
                                   .replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                                   .replaceAll(/<dimen\s+name="([^"]+)">([^<]*%)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
            // aapt v1 wants an id created (@+id) before a plain @id reference to it
            else if (e.name ==~ /res\/(layout|menu|xml|transition)[^\/]*\/.*\.xml/)
                out.text = out.text.replace('"@id/', '"@+id/') } }
        // aapt v1 knows no <macro> (material >= 1.7): inline each @macro/x reference, drop the definitions
        def resDir = new File(dir, 'res'), macros = [:]
        def valueFiles = resDir.isDirectory() ? resDir.listFiles().findAll { it.name.startsWith('values') }.collectMany { it.listFiles().toList() } : []
        valueFiles.each { f -> if (f.text.contains('<macro ')) {
            f.text = f.text.replaceAll(/(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/) { all, n, v -> macros[n] = v.trim(); '' } } }
        if (macros) {
            def expand; expand = { String s -> s.replaceAll(/@(?:[\w.]+:)?macro\/([\w.]+)/) { all, n -> expand(macros[n]) } }
            resDir.eachFileRecurse(groovy.io.FileType.FILES) { f -> if (f.name.endsWith('.xml') && f.text.contains('macro/')) f.text = expand(f.text) }
        }
        // AARs with libs/*.jar (emoji2): merge them into classes.jar so one file carries all classes
        def extra = new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }
        if (extra) {
            def merged = new File(dir, 'classes.jar'), tmp = new File(dir, 'classes-merged.jar'), seen = [] as Set
            new java.util.zip.ZipOutputStream(tmp.newOutputStream()).withCloseable { zos ->
                ([merged] + extra).each { j -> new ZipFile(j).withCloseable { z -> z.entries().each { e ->
                    if (e.isDirectory() || !seen.add(e.name)) return
                    zos.putNextEntry(new java.util.zip.ZipEntry(e.name)); zos << z.getInputStream(e).bytes; zos.closeEntry() } } } }
            tmp.renameTo(merged)
        }
        new File(dir, '.done').text = ''
    }
    a.file = new File(dir, 'classes.jar')
    a.artifactHandler = handler
    def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    libs << [pkg: pkg, res: new File(dir, 'res')]
}

// ---- 3. aapt
def fwDir = target.resolve('android/framework').toFile(), fwApk = target.resolve('android/framework-res.apk').toFile()
if (!fwApk.exists()) new java.util.zip.ZipOutputStream(fwApk.newOutputStream()).withCloseable { zos ->
    ['AndroidManifest.xml', 'resources.arsc'].each { n -> zos.putNextEntry(new java.util.zip.ZipEntry(n)); zos << new File(fwDir, n).bytes; zos.closeEntry() } }
def gen = target.resolve('generated-sources/r').toFile(), apk = target.resolve('android/resources.ap_').toFile()
gen.deleteDir(); gen.mkdirs(); apk.parentFile.mkdirs()
def manifest = base.resolve('src/main/AndroidManifest.xml').toFile()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path, '-I', fwApk.path, '-J', gen.path, '-F', apk.path,
           '-S', base.resolve('src/main/res').toString()]
libs.findAll { it.res.isDirectory() }.each { cmd += ['-S', it.res.path] }
def assets = base.resolve('src/main/assets').toFile()
if (assets.isDirectory()) cmd += ['-A', assets.path]
new File(target.toFile(), 'android/aapt-cmd.txt').text = cmd.join(' ')
cmd += ['--output-text-symbols', target.resolve('android').toString()]
def p = cmd.execute(); def out = new StringBuilder(); p.consumeProcessOutput(out, out)
if (p.waitFor() != 0) { log.error(out.toString()); throw new RuntimeException('aapt failed') }
// R classes for the library packages, holding only the symbols each AAR lists in its R.txt (with the
// merged ids). aapt's --extra-packages would copy all ~7,500 symbols into every package: javac then takes 30 s.
def merged = [:]
target.resolve('android/R.txt').toFile().eachLine { l -> def t = l.split(' ', 4); merged["${t[1]} ${t[2]}"] = t }
def byPkg = [:].withDefault { new TreeMap() }
libs.findAll { it.pkg != props['android.package'] }.each { lib ->
    def rtxt = new File(lib.res.parentFile, 'R.txt')
    def names = rtxt.exists() ? rtxt.readLines().findAll { it }.collect { it.split(' ')[1..2].join(' ') } : merged.keySet()
    names.each { k -> if (merged[k]) byPkg[lib.pkg][k] = merged[k] }
}
// the app's own extra R packages (the code reads R from them too): every app symbol, the same ids
props['android.extraPackages'].split(',')*.trim().findAll { it }.each { pkg -> merged.each { k, t -> byPkg[pkg][k] = t } }
byPkg.each { pkg, syms ->
    def sb = new StringBuilder("package ${pkg};\n\npublic final class R {\n")
    syms.values().groupBy { it[1] }.each { cls, fields ->
        sb << "  public static final class ${cls} {\n"
        fields.each { t -> sb << "    public static final ${t[0]} ${t[2]} = ${t[3]};\n" }
        sb << "  }\n" }
    def f = new File(gen, pkg.replace('.', '/') + '/R.java'); f.parentFile.mkdirs(); f.text = sb << "}\n"
}
project.addCompileSourceRoot(gen.path)
log.info("aapt: R for ${props['android.package']} (${merged.size()} symbols) + ${byPkg.size()} library packages, ${apk}")

def cfg = target.resolve('test-classes/com/android/tools/test_config.properties').toFile()
cfg.parentFile.mkdirs()
cfg.text = """android_resource_apk=${apk.path}
android_merged_manifest=${manifest.path}
android_merged_assets=${assets.path}
android_custom_package=${props['android.package']}
"""
