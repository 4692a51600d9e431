#!/usr/bin/env python3
"""Runs in Maven's generate-sources phase (see pom.xml).

Unpacks every AAR the build depends on (target/aars.txt, written by maven-dependency-plugin):
its classes.jar and libs/*.jar go into target/classes, where every later compile and the tests
see them. Then Debian's aapt (API 29 framework) compiles the app's res/ with the AARs' res/ into
R classes for the app and each library package and the resource APK Robolectric loads.
aapt 10 rejects parts of newer library resources; fix_res() rewrites the unpacked copies first.
A stamp file lets a second build skip all of this while pom.xml and src/main/res are unchanged.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
AARS = os.path.join(TARGET, "aars")
CLASSES = os.path.join(TARGET, "classes")
GEN = os.path.join(TARGET, "generated-sources", "r")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_NS = "{http://schemas.android.com/apk/res/android}"


def public_framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x\w+ android:attr/(\w+): flags=0x40000000", out))


def fix_xml(path, in_values, public, styleable_attrs):
    text = open(path, encoding="utf-8").read()
    orig = text
    if in_values:
        text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
        text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:\w+")', r"<attr \1", text)
        text = re.sub(r'(<attr\s+name="android:\w+")\s+format="[^"]*"', r"\1", text)
        text = re.sub(r"<dimen(\s+name=\"[^\"]+\")>(-?[\d.]+)%</dimen>", r'<item type="fraction"\1>\2%</item>', text)
        # attrs unknown to the API 29 framework: renamed inside declare-styleable, dropped from styles
        def styleable(m):
            body = m.group(0)
            for name in re.findall(r'<attr\s+name="android:(\w+)"', body):
                if name not in public:
                    styleable_attrs.add(name)
                    body = body.replace('name="android:%s"' % name, 'name="android_%s"' % name)
            return body
        text = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)
        text = re.sub(r'\s*<item\s+name="android:(\w+)"[^>]*>[^<]*</item>',
                      lambda m: m.group(0) if m.group(1) in public else "", text)
        text = re.sub(r'\s*<item\s+name="android:(\w+)"[^>]*/>',
                      lambda m: m.group(0) if m.group(1) in public else "", text)
    else:
        text = text.replace('="@id/', '="@+id/')
        text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in public else "", text)
    if text != orig:
        open(path, "w", encoding="utf-8").write(text)


def fix_res(res_dirs, public):
    styleable_attrs = set()
    for res in res_dirs:
        for folder in os.listdir(res):
            m = re.search(r"-v(\d+)", folder)
            if m and int(m.group(1)) >= 30:
                shutil.rmtree(os.path.join(res, folder))
                continue
            for f in glob.glob(os.path.join(res, folder, "*.xml")):
                fix_xml(f, folder.startswith("values"), public, styleable_attrs)
    return styleable_attrs


def main():
    stamp = os.path.join(TARGET, "aapt.stamp")
    inputs = [os.path.join(ROOT, "pom.xml")] + glob.glob(os.path.join(ROOT, "src/main/res/**/*"), recursive=True) \
        + [os.path.join(ROOT, "src/main/AndroidManifest.xml")]
    if os.path.exists(stamp) and os.path.exists(CLASSES) and \
            all(os.path.getmtime(p) < os.path.getmtime(stamp) for p in inputs):
        return
    aars = [p for p in open(os.path.join(TARGET, "aars.txt")).read().strip().split(os.pathsep) if p]
    shutil.rmtree(AARS, ignore_errors=True)
    os.makedirs(CLASSES, exist_ok=True)
    res_dirs, packages = [], []
    for aar in aars:
        dest = os.path.join(AARS, os.path.basename(aar)[:-4])
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        for jar in [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(CLASSES)
        res = os.path.join(dest, "res")
        rtxt = os.path.join(dest, "R.txt")
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            manifest = open(os.path.join(dest, "AndroidManifest.xml"), encoding="utf-8").read()
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    shutil.rmtree(os.path.join(CLASSES, "META-INF", "versions"), ignore_errors=True)
    for f in ["module-info.class", "META-INF/MANIFEST.MF"]:
        if os.path.exists(os.path.join(CLASSES, f)):
            os.remove(os.path.join(CLASSES, f))

    styleable_attrs = fix_res(res_dirs, public_framework_attrs())
    extra = os.path.join(AARS, "extra-res", "values")
    os.makedirs(extra)
    with open(os.path.join(extra, "attrs.xml"), "w") as f:
        f.write("<resources>\n%s</resources>\n" % "".join(
            '  <attr name="android_%s" format="string|reference|float|integer|boolean|color|dimension"/>\n' % a
            for a in sorted(styleable_attrs)))

    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"),
           "-S", os.path.join(ROOT, "src/main/res")]
    for res in res_dirs + [os.path.dirname(extra)]:
        cmd += ["-S", res]
    cmd += ["-I", FRAMEWORK, "-J", GEN, "--extra-packages", ":".join(sorted(set(packages))),
            "-F", os.path.join(TARGET, "resources.ap_")]
    subprocess.run(cmd, check=True)
    open(stamp, "w").close()


if __name__ == "__main__":
    sys.exit(main())
